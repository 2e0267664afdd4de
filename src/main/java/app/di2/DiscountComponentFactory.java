/*
 * Builds an injector that fills a DiscountActivity with the preferences and API service read from
 * a parent AppComponent. The builder needs only the AppComponent, and build() hands it to the
 * implementation. The implementation keeps no providers and asks the AppComponent for both values
 * on every inject call, so each call gets whatever instances the AppComponent returns at that
 * moment.
 */
package app.di2;

import app.di.AppComponent;
import app.injection.DiscountActivityHolder;
import ir.lorrilix.passenger.activities.DiscountActivity;
import ir.lorrilix.passenger.activities.DiscountActivityMembersInjector;

import dagger.internal.Preconditions;

public abstract class DiscountComponentFactory {
    public static DiscountComponentBuilder builder() {
        return new DiscountComponentBuilder();
    }

    public static final class DiscountComponentBuilder {
        public AppComponent appComponent;

        public DiscountComponentBuilder() {
        }

        /**
         * Rejects null at once with a NullPointerException, so a missing component surfaces here
         * rather than at build.
         */
        public DiscountComponentBuilder appComponent(AppComponent component) {
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        // The module is only checked; this component keeps nothing from it.
        public DiscountComponentBuilder discountActivityHolder(DiscountActivityHolder module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public DiscountInjector build() {
            // The module is not required, so build succeeds without discountActivityHolder.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DiscountComponentImpl(appComponent);
        }
    }

    public static final class DiscountComponentImpl implements DiscountInjector {
        public final AppComponent appComponent;

        public final DiscountComponentImpl component = this;

        public DiscountComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Injects preferences through injectSecondary before the API service through
         * injectPrimary; if either lookup returns null it throws, and the activity is left partly
         * filled.
         */
        public final DiscountActivity injectActivity(DiscountActivity instance) {
            DiscountActivityMembersInjector
                    .injectSecondary(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
            DiscountActivityMembersInjector
                    .injectPrimary(instance, Preconditions.checkNotNullFromComponent(appComponent.apiService()));
            return instance;
        }

        @Override
        public void inject(DiscountActivity object) {
            injectActivity(object);
        }
    }
}

/*
 * Builds an injector for DrawerActivity from a DrawerActivityHolder module and a parent
 * AppComponent, and build() requires both. During construction the implementation wraps the
 * holder's activity factory in a memoizing provider. Each inject call then sets preferences and a
 * newly built PaymentRequester on the activity. The requester combines that memoized activity with
 * the API service and preferences read from the AppComponent at that moment.
 */
package app.di2;

import app.api.request.PaymentRequester;
import app.api.request.PaymentRequesterFactory;
import app.di.AppComponent;
import app.injection.DrawerActivityFactory;
import app.injection.DrawerActivityHolder;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.activities.DrawerActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DrawerComponentFactory {
    public static DrawerComponentBuilder builder() {
        return new DrawerComponentBuilder();
    }

    public static final class DrawerComponentBuilder {
        public DrawerActivityHolder drawerActivityHolder;

        public AppComponent appComponent;

        public DrawerComponentBuilder() {
        }

        public DrawerComponentBuilder setModule(DrawerActivityHolder module) {
            this.drawerActivityHolder = Preconditions.checkNotNull(module);
            return this;
        }

        public DrawerComponentBuilder setAppComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was skipped; both checks run before any
         * component state is created.
         */
        public DrawerActivityInjector build() {
            Preconditions.checkBuilderRequirement(drawerActivityHolder, DrawerActivityHolder.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DrawerComponentImpl(drawerActivityHolder, appComponent);
        }
    }

    public static final class DrawerComponentImpl implements DrawerActivityInjector {
        /**
         * DoubleCheck memoizes this provider, so every PaymentRequester built by this component
         * receives the same DrawerActivity, created from the holder on first use.
         */
        public Provider activityProvider;

        public final AppComponent appComponent;

        public final DrawerComponentImpl component = this;

        public DrawerComponentImpl(DrawerActivityHolder drawerActivityHolder, AppComponent appComponent) {
            this.appComponent = appComponent;
            initialize(drawerActivityHolder, appComponent);
        }

        public final void initialize(final DrawerActivityHolder drawerActivityHolder,
                                     final AppComponent appComponent) {
            this.activityProvider = DoubleCheck
                    .provider(DrawerActivityFactory.create(drawerActivityHolder));
        }

        /**
         * Creates a new requester on each call; only its activity argument is shared across calls.
         */
        public final PaymentRequester createPresenter() {
            return PaymentRequesterFactory.create((DrawerActivity) activityProvider.get(),
                    Preconditions.checkNotNullFromComponent(appComponent.apiService()),
                    Preconditions.checkNotNullFromComponent(appComponent.preferences()));
        }

        /**
         * Preferences go in first, then the requester; the requester's activity comes from the
         * holder's provider, not from the instance being injected.
         */
        public final DrawerActivity injectDrawer(DrawerActivity instance) {
            DrawerActivityMembersInjector
                    .injectPrimary(instance, Preconditions.checkNotNullFromComponent(appComponent.preferences()));
            DrawerActivityMembersInjector.injectSecondary(instance, createPresenter());
            return instance;
        }

        @Override
        public void inject(DrawerActivity activity) {
            injectDrawer(activity);
        }
    }
}

/*
 * Supplies Resources: get() takes a context from contextProvider and has
 * ResourcesModule.provideResources read that context's resources.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideResourcesFactory implements Factory<Resources> {

    public final ResourcesModule module;

    public final Provider<Context> contextProvider;

    public ProvideResourcesFactory(ResourcesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Resources get() {
        // The resources come from whichever context the provider returns at the time of the call,
        // and they are looked up again on every call.
        return provideResources(module, contextProvider.get());
    }

    public static Resources provideResources(ResourcesModule module, Context context) {
        // NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideResources(context));
    }

    public static ProvideResourcesFactory create(ResourcesModule module, Provider<Context> contextProvider) {
        return new ProvideResourcesFactory(module, contextProvider);
    }
}

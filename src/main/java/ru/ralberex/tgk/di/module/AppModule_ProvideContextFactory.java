/*
 * Dagger factory for the module's Context binding.
 */
package ru.ralberex.tgk.di.module;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Each get() calls provideContext on the module. Nothing is cached in this class.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {

    private final AppModule module;

    public AppModule_ProvideContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        Context result = module.provideContext();
        // A null from the module fails right here with a NullPointerException instead of being
        // injected.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        // Returns the module's stored application context, the same object on every call.
        return result;
    }

    public static Factory<Context> create(AppModule module) {
        return new AppModule_ProvideContextFactory(module);
    }

}

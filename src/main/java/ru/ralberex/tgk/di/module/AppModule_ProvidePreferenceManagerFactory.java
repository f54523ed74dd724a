/*
 * Dagger factory that builds a PreferenceManager from the module, using the Context it gets from
 * the given provider. It keeps only the module and the provider; whether a single instance is
 * shared is decided by whatever wraps this factory.
 */
package ru.ralberex.tgk.di.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.PreferenceManager;

/**
 * Each get() asks the provider for a Context and calls providePreferenceManager with it.
 * Nothing is cached in this class.
 */
public final class AppModule_ProvidePreferenceManagerFactory implements Factory<PreferenceManager> {

    private final AppModule module;

    private final Provider<Context> contextProvider;

    public AppModule_ProvidePreferenceManagerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceManager get() {
        // The Context comes from the provider on each call, so this factory does not cache the
        // Context either.
        PreferenceManager result = module.providePreferenceManager(contextProvider.get());
        if (result == null) {
            // A null from the module fails at once with a NullPointerException.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<PreferenceManager> create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvidePreferenceManagerFactory(module, contextProvider);
    }

}

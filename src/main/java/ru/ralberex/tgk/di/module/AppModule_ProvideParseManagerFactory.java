/*
 * Supplies a ParseManager by calling AppModule.provideParseManager with a PreferenceManager drawn
 * from its provider on every get. It keeps no instance itself, so sharing depends on how the
 * component wraps it.
 */
package ru.ralberex.tgk.di.module;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.manager.PreferenceManager;

public final class AppModule_ProvideParseManagerFactory implements Factory<ParseManager> {

    private final AppModule module;

    private final Provider<PreferenceManager> preferenceManagerProvider;

    public AppModule_ProvideParseManagerFactory(AppModule module, Provider<PreferenceManager> preferenceManagerProvider) {
        this.module = module;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public ParseManager get() {
        // The PreferenceManager is fetched fresh on each get, so its own scoping decides whether
        // it is shared.
        ParseManager result = module.provideParseManager(preferenceManagerProvider.get());
        // A null from the module fails right away here rather than later at the use site.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<ParseManager> create(AppModule module, Provider<PreferenceManager> preferenceManagerProvider) {
        return new AppModule_ProvideParseManagerFactory(module, preferenceManagerProvider);
    }

}

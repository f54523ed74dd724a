/*
 * Dagger module for app-wide objects. It keeps the application context and builds one
 * PreferenceManager and one ParseManager per component, with ParseManager receiving the same
 * PreferenceManager.
 */
package ru.ralberex.tgk.di.module;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.manager.PreferenceManager;

/**
 * Provides the application context and the two managers, one of each per component.
 */
@Module
public class AppModule {

    private final Context mContext;

    public AppModule(Context context) {
        // Stores the application context, not the Context passed in, so an activity passed here is
        // not held for the component's lifetime.
        mContext = context.getApplicationContext();
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public PreferenceManager providePreferenceManager(Context context) {
        return new PreferenceManager(context);
    }

    @Provides
    @Singleton
    public ParseManager provideParseManager(PreferenceManager preferenceManager) {
        // Dagger passes the component's single PreferenceManager here.
        return new ParseManager(preferenceManager);
    }
}

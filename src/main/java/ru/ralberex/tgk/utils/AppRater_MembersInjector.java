/*
 * Sets the PreferenceManager field of an AppRater from a provider, taking a value from the
 * provider on each injection.
 */
package ru.ralberex.tgk.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.PreferenceManager;

public final class AppRater_MembersInjector implements MembersInjector<AppRater> {
	private final Provider<PreferenceManager> mPreferenceManagerProvider;

	public AppRater_MembersInjector(Provider<PreferenceManager> mPreferenceManagerProvider) {
		this.mPreferenceManagerProvider = mPreferenceManagerProvider;
	}

	@Override
	public void injectMembers(AppRater instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The field is package-private, so this class in the same package can assign it directly.
		instance.mPreferenceManager = mPreferenceManagerProvider.get();
	}

	public static MembersInjector<AppRater> create(Provider<PreferenceManager> mPreferenceManagerProvider) {
		return new AppRater_MembersInjector(mPreferenceManagerProvider);
	}
}

/*
 * Builds SplashPresenter instances for Dagger. get() constructs the presenter around a
 * PreferenceManager taken from its provider, then runs the members injector on it, so constructor
 * arguments are in place before field injection starts.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.PreferenceManager;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> membersInjector;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.membersInjector = membersInjector;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Each call creates a new presenter and asks the provider for a PreferenceManager again;
    // whether that manager is shared depends on the provider's scope.
    SplashPresenter instance = new SplashPresenter(preferenceManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as its
   * interface.
   */
  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> membersInjector,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new SplashPresenter_Factory(membersInjector, preferenceManagerProvider);
  }
}

/*
 * Creates ChangeProfilePresenter instances for Dagger. get() takes a ParseManager and a
 * PreferenceManager from their providers, passes both to the constructor in that order, applies
 * member injection, and returns the new object. No instance is cached.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.manager.PreferenceManager;

public final class ChangeProfilePresenter_Factory implements Factory<ChangeProfilePresenter> {
  private final MembersInjector<ChangeProfilePresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;
  /**
   * The second dependency, passed as the constructor's second argument.
   */
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public ChangeProfilePresenter_Factory(
      MembersInjector<ChangeProfilePresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public ChangeProfilePresenter get() {
    // Both providers are queried on each get(), not in this factory's constructor. Each presenter
    // therefore gets whatever the providers yield at that moment.
    ChangeProfilePresenter instance =
        new ChangeProfilePresenter(parseManagerProvider.get(), preferenceManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChangeProfilePresenter> create(
      MembersInjector<ChangeProfilePresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    // Static helper that wraps the injector and both providers in a new factory.
    return new ChangeProfilePresenter_Factory(
        membersInjector, parseManagerProvider, preferenceManagerProvider);
  }
}

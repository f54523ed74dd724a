/*
 * Supplies RegistrationPresenter instances to Dagger. Every get() resolves a ParseManager from the
 * provider, constructs the presenter with it, then lets the members injector fill any injected
 * fields before returning it.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class RegistrationPresenter_Factory
    implements Factory<RegistrationPresenter> {
  private final MembersInjector<RegistrationPresenter> membersInjector;

  private final Provider<ParseManager> mParseManagerProvider;

  public RegistrationPresenter_Factory(
      MembersInjector<RegistrationPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    this.membersInjector = membersInjector;
    this.mParseManagerProvider = mParseManagerProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // A new presenter is created on each call; the factory itself keeps no instance.
    RegistrationPresenter presenter = new RegistrationPresenter(mParseManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<RegistrationPresenter> create(
      MembersInjector<RegistrationPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    return new RegistrationPresenter_Factory(membersInjector, mParseManagerProvider);
  }
}

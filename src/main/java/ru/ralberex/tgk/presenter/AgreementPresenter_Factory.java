/*
 * Creates AgreementPresenter instances for Dagger. get() pulls a ParseManager from its provider,
 * constructs the presenter with it, then applies member injection and returns the object. Each
 * call builds a new presenter.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class AgreementPresenter_Factory implements Factory<AgreementPresenter> {
  private final MembersInjector<AgreementPresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;

  public AgreementPresenter_Factory(
      MembersInjector<AgreementPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
  }

  @Override
  public AgreementPresenter get() {
    // The provider is queried on every get(), not once in the constructor.
    AgreementPresenter instance = new AgreementPresenter(parseManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AgreementPresenter> create(
      MembersInjector<AgreementPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    // Static helper that only stores the injector and provider in a new factory.
    return new AgreementPresenter_Factory(membersInjector, parseManagerProvider);
  }
}

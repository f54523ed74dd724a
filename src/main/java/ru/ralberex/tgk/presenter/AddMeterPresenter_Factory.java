/*
 * Builds AddMeterPresenter instances for Dagger. Each get() asks the provider for a ParseManager,
 * passes it to the constructor, then runs the members injector on the new object before returning
 * it. No instance is cached, so every call yields a fresh presenter.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class AddMeterPresenter_Factory implements Factory<AddMeterPresenter> {
  private final MembersInjector<AddMeterPresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;

  public AddMeterPresenter_Factory(
      MembersInjector<AddMeterPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
  }

  @Override
  public AddMeterPresenter get() {
    AddMeterPresenter instance = new AddMeterPresenter(parseManagerProvider.get());
    // Member injection runs after construction, so anything it sets can rely on the manager
    // already being in place.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AddMeterPresenter> create(
      MembersInjector<AddMeterPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    // Static entry point that only wraps both arguments in a new factory. Nothing is resolved
    // until get() is called.
    return new AddMeterPresenter_Factory(membersInjector, parseManagerProvider);
  }
}

/*
 * Builds MetersPresenter instances for dependency injection. Each get call creates a new presenter
 * from the provider's ParseManager and then runs the members injector on it.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class MetersPresenter_Factory implements Factory<MetersPresenter> {
  private final MembersInjector<MetersPresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;

  public MetersPresenter_Factory(
      MembersInjector<MetersPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
  }

  @Override
  public MetersPresenter get() {
    MetersPresenter instance = new MetersPresenter(parseManagerProvider.get());
    // Field and method injection happen after construction, so the presenter is fully injected
    // before get returns it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MetersPresenter> create(
      MembersInjector<MetersPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    return new MetersPresenter_Factory(membersInjector, parseManagerProvider);
  }
}

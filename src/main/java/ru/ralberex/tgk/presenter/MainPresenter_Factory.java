/*
 * Builds MainPresenter instances for dependency injection. Each get call creates a new presenter
 * from the ParseManager the provider returns, then runs the members injector on it.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final MembersInjector<MainPresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = new MainPresenter(parseManagerProvider.get());
    // Members injection runs after the constructor, so any injected fields are set on the already
    // constructed presenter before get returns it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    return new MainPresenter_Factory(membersInjector, parseManagerProvider);
  }
}

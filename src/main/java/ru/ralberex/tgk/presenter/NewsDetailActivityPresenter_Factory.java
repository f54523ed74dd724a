/*
 * Builds NewsDetailActivityPresenter instances for dependency injection. The factory holds a
 * ParseManager provider and a members injector, and it asks the provider again on every get call.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class NewsDetailActivityPresenter_Factory
    implements Factory<NewsDetailActivityPresenter> {
  private final MembersInjector<NewsDetailActivityPresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;

  public NewsDetailActivityPresenter_Factory(
      MembersInjector<NewsDetailActivityPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
  }

  @Override
  public NewsDetailActivityPresenter get() {
    // The constructor dependency is fetched from the provider at each call, so each presenter
    // receives whatever ParseManager the provider currently supplies.
    NewsDetailActivityPresenter instance =
        new NewsDetailActivityPresenter(parseManagerProvider.get());
    // Runs after construction so injected members are set on the finished presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewsDetailActivityPresenter> create(
      MembersInjector<NewsDetailActivityPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    return new NewsDetailActivityPresenter_Factory(membersInjector, parseManagerProvider);
  }
}

/*
 * Builds NewsPresenter instances for dependency injection. Each get call constructs a new
 * presenter with the provider's ParseManager and then applies the members injector.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final MembersInjector<NewsPresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;

  public NewsPresenter_Factory(
      MembersInjector<NewsPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
  }

  @Override
  public NewsPresenter get() {
    NewsPresenter instance = new NewsPresenter(parseManagerProvider.get());
    // Injection of members must follow construction, since it operates on the created instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NewsPresenter> create(
      MembersInjector<NewsPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    return new NewsPresenter_Factory(membersInjector, parseManagerProvider);
  }
}

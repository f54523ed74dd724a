/*
 * Builds NotificationPresenter instances for dependency injection. get creates a new presenter
 * with the ParseManager from its provider and then runs the members injector on it before
 * returning it.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final MembersInjector<NotificationPresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;

  public NotificationPresenter_Factory(
      MembersInjector<NotificationPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
  }

  @Override
  public NotificationPresenter get() {
    NotificationPresenter instance = new NotificationPresenter(parseManagerProvider.get());
    // Applied after the constructor, so injected members see a fully constructed presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NotificationPresenter> create(
      MembersInjector<NotificationPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    return new NotificationPresenter_Factory(membersInjector, parseManagerProvider);
  }
}

/*
 * Creates IssueDetailPresenter objects for Dagger. get() constructs one with a ParseManager from
 * the provider, applies member injection to the new object, and returns it. No instance is reused
 * between calls.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class IssueDetailPresenter_Factory implements Factory<IssueDetailPresenter> {
  private final MembersInjector<IssueDetailPresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;

  public IssueDetailPresenter_Factory(
      MembersInjector<IssueDetailPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
  }

  @Override
  public IssueDetailPresenter get() {
    // The provider is called each time, so the manager is looked up anew for every presenter.
    IssueDetailPresenter instance = new IssueDetailPresenter(parseManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<IssueDetailPresenter> create(
      MembersInjector<IssueDetailPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    // Static helper that only stores the injector and provider in a new factory.
    return new IssueDetailPresenter_Factory(membersInjector, parseManagerProvider);
  }
}

/*
 * Supplies CreateIssuePresenter objects for Dagger. get() builds one around a ParseManager from
 * the provider, runs the members injector on it, then returns it. Every call creates a new
 * presenter.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class CreateIssuePresenter_Factory implements Factory<CreateIssuePresenter> {
  private final MembersInjector<CreateIssuePresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;

  public CreateIssuePresenter_Factory(
      MembersInjector<CreateIssuePresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
  }

  @Override
  public CreateIssuePresenter get() {
    // The provider is asked on each get() call, never ahead of time.
    CreateIssuePresenter instance = new CreateIssuePresenter(parseManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CreateIssuePresenter> create(
      MembersInjector<CreateIssuePresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    // Static factory method that only stores its arguments in a new instance.
    return new CreateIssuePresenter_Factory(membersInjector, parseManagerProvider);
  }
}

/*
 * Builds IssuesPresenter instances for dependency injection. Each get() pulls a ParseManager from
 * its provider, passes it to the constructor, then runs the members injector over the new object.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class IssuesPresenter_Factory implements Factory<IssuesPresenter> {
  private final MembersInjector<IssuesPresenter> membersInjector;

  private final Provider<ParseManager> parseManagerProvider;

  public IssuesPresenter_Factory(
      MembersInjector<IssuesPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;  
  }

  @Override
  public IssuesPresenter get() {  
    // A new presenter is made on every call; the factory keeps no instance of its own.
    IssuesPresenter instance = new IssuesPresenter(parseManagerProvider.get());
    // Field and method injection happen only after the constructor returns, so injected members
    // are not yet set inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;  
  }

  public static Factory<IssuesPresenter> create(
      MembersInjector<IssuesPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    return new IssuesPresenter_Factory(membersInjector, parseManagerProvider);  
  }
}

/*
 * Supplies LinkingAccountPresenter objects. get() builds one from the provider's ParseManager and
 * then lets the members injector fill any injected members on it.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class LinkingAccountPresenter_Factory implements Factory<LinkingAccountPresenter> {
  private final MembersInjector<LinkingAccountPresenter> membersInjector;

  private final Provider<ParseManager> parseManagerProvider;

  public LinkingAccountPresenter_Factory(
      MembersInjector<LinkingAccountPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    // Both dependencies are only stored here; no presenter or ParseManager is created until get()
    // is called.
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;  
  }

  @Override
  public LinkingAccountPresenter get() {  
    LinkingAccountPresenter instance = new LinkingAccountPresenter(parseManagerProvider.get());
    // Member injection runs after construction, so anything it sets is not available while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;  
  }

  /**
   * Static entry point that wraps the two dependencies in a new factory.
   */
  public static Factory<LinkingAccountPresenter> create(
      MembersInjector<LinkingAccountPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    return new LinkingAccountPresenter_Factory(membersInjector, parseManagerProvider);  
  }
}

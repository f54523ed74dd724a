/*
 * Makes LinkingSmsPresenter instances. get() builds each one with a ParseManager taken from the
 * provider, then injects its remaining members.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class LinkingSmsPresenter_Factory implements Factory<LinkingSmsPresenter> {
  private final MembersInjector<LinkingSmsPresenter> membersInjector;

  private final Provider<ParseManager> parseManagerProvider;

  public LinkingSmsPresenter_Factory(
      MembersInjector<LinkingSmsPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    // Dependencies are stored for later; the provider is asked for a ParseManager once per get().
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;  
  }

  @Override
  public LinkingSmsPresenter get() {  
    LinkingSmsPresenter instance = new LinkingSmsPresenter(parseManagerProvider.get());
    // Injection happens on the fully constructed presenter.
    membersInjector.injectMembers(instance);
    return instance;  
  }

  /**
   * Static factory method that simply calls the constructor.
   */
  public static Factory<LinkingSmsPresenter> create(
      MembersInjector<LinkingSmsPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    return new LinkingSmsPresenter_Factory(membersInjector, parseManagerProvider);  
  }
}

/*
 * Produces LinkingPhonePresenter instances. get() takes a ParseManager from the provider,
 * constructs the presenter with it and then runs the members injector on the result.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class LinkingPhonePresenter_Factory implements Factory<LinkingPhonePresenter> {
  private final MembersInjector<LinkingPhonePresenter> membersInjector;

  private final Provider<ParseManager> parseManagerProvider;

  public LinkingPhonePresenter_Factory(
      MembersInjector<LinkingPhonePresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    // The factory only stores the two collaborators; nothing is resolved at construction.
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;  
  }

  @Override
  public LinkingPhonePresenter get() {  
    LinkingPhonePresenter instance = new LinkingPhonePresenter(parseManagerProvider.get());
    // Member injection always follows construction, never precedes it.
    membersInjector.injectMembers(instance);
    return instance;  
  }

  /**
   * Static helper returning a new factory bound to the given injector and provider.
   */
  public static Factory<LinkingPhonePresenter> create(
      MembersInjector<LinkingPhonePresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    return new LinkingPhonePresenter_Factory(membersInjector, parseManagerProvider);  
  }
}

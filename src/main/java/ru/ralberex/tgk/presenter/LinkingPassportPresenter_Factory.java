/*
 * Creates LinkingPassportPresenter objects. Every get() call constructs a new presenter with a
 * ParseManager from the provider, then applies member injection to it.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class LinkingPassportPresenter_Factory implements Factory<LinkingPassportPresenter> {
  private final MembersInjector<LinkingPassportPresenter> membersInjector;

  private final Provider<ParseManager> parseManagerProvider;

  public LinkingPassportPresenter_Factory(
      MembersInjector<LinkingPassportPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    // Only references are kept; the providers are consulted lazily inside get().
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;  
  }

  @Override
  public LinkingPassportPresenter get() {  
    LinkingPassportPresenter instance = new LinkingPassportPresenter(parseManagerProvider.get());
    // Runs after the constructor, so injected members are set on an already built object.
    membersInjector.injectMembers(instance);
    return instance;  
  }

  /**
   * Convenience constructor wrapper returning the factory as its Factory interface.
   */
  public static Factory<LinkingPassportPresenter> create(
      MembersInjector<LinkingPassportPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    return new LinkingPassportPresenter_Factory(membersInjector, parseManagerProvider);  
  }
}

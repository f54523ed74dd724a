/*
 * Creates ListMetersPresenter instances. get() constructs a presenter around the provider's
 * ParseManager and then hands it to the members injector.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class ListMetersPresenter_Factory implements Factory<ListMetersPresenter> {
  private final MembersInjector<ListMetersPresenter> membersInjector;

  private final Provider<ParseManager> parseManagerProvider;

  public ListMetersPresenter_Factory(
      MembersInjector<ListMetersPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    // Stores the injector and provider; neither is used until get() runs.
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;  
  }

  @Override
  public ListMetersPresenter get() {  
    ListMetersPresenter instance = new ListMetersPresenter(parseManagerProvider.get());
    // Member injection comes after construction, on every call.
    membersInjector.injectMembers(instance);
    return instance;  
  }

  /**
   * Static helper building a factory from the two dependencies.
   */
  public static Factory<ListMetersPresenter> create(
      MembersInjector<ListMetersPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    return new ListMetersPresenter_Factory(membersInjector, parseManagerProvider);  
  }
}

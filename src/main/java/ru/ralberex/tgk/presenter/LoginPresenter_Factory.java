/*
 * Builds LoginPresenter instances. get() passes the provider's ParseManager to the constructor and
 * then runs member injection on the new presenter.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<ParseManager> parseManagerProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    // Only holds references; nothing is created until get().
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;  
  }

  @Override
  public LoginPresenter get() {  
    LoginPresenter instance = new LoginPresenter(parseManagerProvider.get());
    // Runs after construction, so the constructor cannot rely on injected members.
    membersInjector.injectMembers(instance);
    return instance;  
  }

  /**
   * Static method returning a new factory for the given injector and provider.
   */
  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {  
    return new LoginPresenter_Factory(membersInjector, parseManagerProvider);  
  }
}

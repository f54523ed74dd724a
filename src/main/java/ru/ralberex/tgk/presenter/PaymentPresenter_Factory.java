/*
 * Builds PaymentPresenter instances for dependency injection. Each get call constructs a new
 * presenter from the current ParseManager and PreferenceManager supplied by their providers, then
 * runs the members injector on it. create is a static wrapper around the constructor.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.manager.PreferenceManager;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final MembersInjector<PaymentPresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;
  /**
   * Supplies the second constructor argument; the argument order in get must match
   * PaymentPresenter's constructor.
   */
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public PaymentPresenter_Factory(
      MembersInjector<PaymentPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Both providers are queried at every get call, so each presenter receives whatever instances
    // they supply at that moment.
    PaymentPresenter instance =
        new PaymentPresenter(parseManagerProvider.get(), preferenceManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PaymentPresenter> create(
      MembersInjector<PaymentPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new PaymentPresenter_Factory(membersInjector, parseManagerProvider, preferenceManagerProvider);
  }
}

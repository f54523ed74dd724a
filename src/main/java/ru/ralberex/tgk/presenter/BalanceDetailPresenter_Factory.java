/*
 * Produces BalanceDetailPresenter objects for Dagger. get() constructs one with a ParseManager
 * from the provider, runs the members injector on it, and returns it uncached.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class BalanceDetailPresenter_Factory implements Factory<BalanceDetailPresenter> {
  private final MembersInjector<BalanceDetailPresenter> membersInjector;
  private final Provider<ParseManager> parseManagerProvider;

  public BalanceDetailPresenter_Factory(
      MembersInjector<BalanceDetailPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    this.membersInjector = membersInjector;
    this.parseManagerProvider = parseManagerProvider;
  }

  @Override
  public BalanceDetailPresenter get() {
    // A fresh manager lookup and a fresh presenter are made on each call.
    BalanceDetailPresenter instance = new BalanceDetailPresenter(parseManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BalanceDetailPresenter> create(
      MembersInjector<BalanceDetailPresenter> membersInjector,
      Provider<ParseManager> parseManagerProvider) {
    // Static factory method that only bundles its two arguments into a new instance.
    return new BalanceDetailPresenter_Factory(membersInjector, parseManagerProvider);
  }
}

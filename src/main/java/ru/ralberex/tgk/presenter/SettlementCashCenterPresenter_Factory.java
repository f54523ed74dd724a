/*
 * Builds SettlementCashCenterPresenter objects for Dagger. On each get() it takes a ParseManager
 * from its provider, constructs the presenter, then runs the members injector on it before
 * returning; create() just wraps both collaborators.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class SettlementCashCenterPresenter_Factory
    implements Factory<SettlementCashCenterPresenter> {
  private final MembersInjector<SettlementCashCenterPresenter> membersInjector;

  private final Provider<ParseManager> mParseManagerProvider;

  public SettlementCashCenterPresenter_Factory(
      MembersInjector<SettlementCashCenterPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    this.membersInjector = membersInjector;
    this.mParseManagerProvider = mParseManagerProvider;
  }

  @Override
  public SettlementCashCenterPresenter get() {
    SettlementCashCenterPresenter presenter =
        new SettlementCashCenterPresenter(mParseManagerProvider.get());
    // Injection runs only after the constructor has stored the manager.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SettlementCashCenterPresenter> create(
      MembersInjector<SettlementCashCenterPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    return new SettlementCashCenterPresenter_Factory(membersInjector, mParseManagerProvider);
  }
}

/*
 * Fills SettlementCashCenterFragment's injected fields: first the fields declared for BaseFragment
 * through the supertype injector, then mPresenter from its provider. Each injectMembers call asks
 * the provider again, so whether fragments share one presenter depends on how that provider is
 * configured.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.SettlementCashCenterPresenter;

public final class SettlementCashCenterFragment_MembersInjector
    implements MembersInjector<SettlementCashCenterFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<SettlementCashCenterPresenter> mPresenterProvider;

  public SettlementCashCenterFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SettlementCashCenterPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SettlementCashCenterFragment instance) {
    // A null instance fails at once with a message instead of failing later on the first field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseFragment fields are set before the fragment's own field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<SettlementCashCenterFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<SettlementCashCenterPresenter> mPresenterProvider) {
    return new SettlementCashCenterFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

/*
 * Fills the injectable fields of a PaymentActivity for Dagger. The BaseActivity fields are filled
 * first through the supertype injector, then mPresenter comes from its provider. The static create
 * method builds the injector from those two dependencies.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.PaymentPresenter;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PaymentPresenter> mPresenterProvider;

  public PaymentActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PaymentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // A null instance is rejected before anything is injected, so neither the base fields nor the
    // presenter are touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields go in before the subclass's own, so mPresenter is always set last.
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on each injection, and its scope decides whether the presenter
    // is fresh or shared.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<PaymentActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PaymentPresenter> mPresenterProvider) {
    return new PaymentActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

/*
 * Fills BalanceDetailActivity's injected presenter field. injectMembers first runs the
 * BaseActivity injector on the instance, so inherited fields are set before this class's own
 * field. It then stores a presenter taken from the provider, and create builds the injector from
 * those two pieces.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.BalanceDetailPresenter;

public final class BalanceDetailActivity_MembersInjector
    implements MembersInjector<BalanceDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<BalanceDetailPresenter> presenterProvider;

  public BalanceDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BalanceDetailPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BalanceDetailActivity instance) {
    // A null instance fails at once, before the supertype injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether it hands out a new or a shared presenter
    // depends on how it is bound.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BalanceDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BalanceDetailPresenter> presenterProvider) {
    return new BalanceDetailActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

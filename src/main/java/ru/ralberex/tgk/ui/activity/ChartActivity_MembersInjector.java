/*
 * Dagger members injector that fills ChartActivity's injected field. It first runs the
 * BaseActivity injector on the instance and then sets mPresenter from its provider.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.ProfileDetailPresenter;

public final class ChartActivity_MembersInjector implements MembersInjector<ChartActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ProfileDetailPresenter> mPresenterProvider;

  public ChartActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ProfileDetailPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ChartActivity instance) {
    // A null instance fails at once, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A value is taken from the provider on each injection. Whether this is a new presenter
    // depends on how the provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ChartActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ProfileDetailPresenter> mPresenterProvider) {
    // Static factory that Dagger's component uses in place of the constructor.
    return new ChartActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

/*
 * Fills the injected fields of a ListMetersActivity. injectMembers runs the BaseActivity injector
 * first and then takes the presenter from its provider. create is the static factory for the
 * injector.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.ListMetersPresenter;

public final class ListMetersActivity_MembersInjector implements MembersInjector<ListMetersActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ListMetersPresenter> mPresenterProvider;

  public ListMetersActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ListMetersPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ListMetersActivity instance) {
    // A null activity is rejected before any injector runs, so no field is left half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each call, so how the presenter is shared depends on how the
    // provider is bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ListMetersActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ListMetersPresenter> mPresenterProvider) {
    return new ListMetersActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

/*
 * Fills the injectable fields of a MetersActivity. injectMembers rejects a null instance, lets the
 * BaseActivity injector set the inherited fields, then assigns a presenter taken from the
 * provider. The static create method only wraps the two collaborators in a new injector.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.MetersPresenter;

public final class MetersActivity_MembersInjector implements MembersInjector<MetersActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<MetersPresenter> mPresenterProvider;

  public MetersActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MetersPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MetersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so inherited fields are set before mPresenter. Each call
    // takes a fresh value from the provider.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MetersActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MetersPresenter> mPresenterProvider) {
    return new MetersActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

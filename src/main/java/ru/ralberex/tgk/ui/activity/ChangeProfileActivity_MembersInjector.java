/*
 * Fills ChangeProfileActivity's injected presenter field. injectMembers first runs the
 * BaseActivity injector on the instance, so inherited fields are set first. It then stores a
 * presenter taken from the provider, and create builds the injector from those two pieces.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.ChangeProfilePresenter;

public final class ChangeProfileActivity_MembersInjector
    implements MembersInjector<ChangeProfileActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ChangeProfilePresenter> mPresenterProvider;

  public ChangeProfileActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ChangeProfilePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ChangeProfileActivity instance) {
    // A null instance fails at once, before the supertype injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether the presenter is new or shared depends on
    // how it is bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ChangeProfileActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ChangeProfilePresenter> mPresenterProvider) {
    return new ChangeProfileActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

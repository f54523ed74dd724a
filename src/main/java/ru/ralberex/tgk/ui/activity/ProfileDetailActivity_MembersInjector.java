/*
 * Fills ProfileDetailActivity's injected presenter. injectMembers throws on null and runs the
 * BaseActivity injector first, so inherited fields are set. It then stores the presenter from its
 * provider. create wraps the constructor.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.ProfileDetailPresenter;

public final class ProfileDetailActivity_MembersInjector implements MembersInjector<ProfileDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ProfileDetailPresenter> mPresenterProvider;

  public ProfileDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ProfileDetailPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ProfileDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Must run before initViews, which attaches this presenter and calls it. ProfileDetailActivity
    // therefore injects before calling initViews.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ProfileDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ProfileDetailPresenter> mPresenterProvider) {
    return new ProfileDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

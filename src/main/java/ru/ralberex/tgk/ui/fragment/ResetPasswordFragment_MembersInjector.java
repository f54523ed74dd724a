/*
 * Fills a ResetPasswordFragment's injected fields for Dagger, running the BaseFragment injector
 * before setting mPresenter from its provider.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.ResetPasswordPresenter;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ResetPasswordPresenter> mPresenterProvider;

  public ResetPasswordFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ResetPasswordPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    // A null fragment fails at once, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on each injection, so whether presenters are shared follows the provider's
    // scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ResetPasswordFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ResetPasswordPresenter> mPresenterProvider) {
    return new ResetPasswordFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

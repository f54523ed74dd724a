/*
 * Dagger injector for LoginFragment that injects the BaseFragment members through the supertype
 * injector and then assigns mPresenter from its provider.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.LoginPresenter;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LoginPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Injecting into null fails before any member is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; its scope decides whether the presenter is shared.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Builds a new injector from the two dependencies.
   */
  public static MembersInjector<LoginFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

/*
 * Fills the injected members of a ProfileRateFragment: first whatever BaseFragment declares,
 * through the supertype injector, then mPresenter from its provider.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.ProfileFragmentPresenter;

public final class ProfileRateFragment_MembersInjector
    implements MembersInjector<ProfileRateFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ProfileFragmentPresenter> mPresenterProvider;

  public ProfileRateFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ProfileFragmentPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ProfileRateFragment instance) {
    // A null target is rejected before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get() on every injection; whether the presenter is shared depends on the provider's
    // scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<ProfileRateFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<ProfileFragmentPresenter> mPresenterProvider) {
    return new ProfileRateFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

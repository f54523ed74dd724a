/*
 * Dagger members injector that fills a LinkingPhoneFragment: the base-class fields come from the
 * supertype injector first, then mPresenter from its provider.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.LinkingPhonePresenter;

public final class LinkingPhoneFragment_MembersInjector implements MembersInjector<LinkingPhoneFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<LinkingPhonePresenter> mPresenterProvider;

  public LinkingPhoneFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LinkingPhonePresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LinkingPhoneFragment instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() again; whether that yields a new presenter depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<LinkingPhoneFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LinkingPhonePresenter> mPresenterProvider) {
    return new LinkingPhoneFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

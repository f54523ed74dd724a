/*
 * Dagger members injector for LinkingSmsFragment: it passes the BaseFragment fields to the
 * supertype injector, then sets mPresenter from the presenter provider.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.LinkingSmsPresenter;

public final class LinkingSmsFragment_MembersInjector implements MembersInjector<LinkingSmsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<LinkingSmsPresenter> mPresenterProvider;

  public LinkingSmsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LinkingSmsPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LinkingSmsFragment instance) {
    // A null target fails fast with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the fragment's own field.
    supertypeInjector.injectMembers(instance);
    // The provider's scope decides whether each call returns a new or a shared presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<LinkingSmsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<LinkingSmsPresenter> mPresenterProvider) {
    return new LinkingSmsFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

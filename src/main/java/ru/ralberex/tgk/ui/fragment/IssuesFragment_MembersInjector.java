/*
 * Fills IssuesFragment's injected field. The BaseFragment injector runs first for inherited
 * members, then the presenter field is set from its provider.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.IssuesPresenter;

public final class IssuesFragment_MembersInjector
    implements MembersInjector<IssuesFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<IssuesPresenter> mPresenterProvider;

  public IssuesFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IssuesPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(IssuesFragment instance) {
    // A null target is rejected before any injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so whether each call yields a new presenter
    // depends on how it was bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<IssuesFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<IssuesPresenter> mPresenterProvider) {
    return new IssuesFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

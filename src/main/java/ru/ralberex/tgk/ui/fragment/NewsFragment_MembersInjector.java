/*
 * Fills a NewsFragment's injected fields for Dagger. The base-class members are injected first by
 * the supertype injector, then mPresenter is taken from its provider on each call. create builds
 * an injector from these two sources.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.NewsPresenter;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<NewsPresenter> mPresenterProvider;

  public NewsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<NewsPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // A null instance is rejected before any member is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NewsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<NewsPresenter> mPresenterProvider) {
    return new NewsFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

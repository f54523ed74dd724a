/*
 * A Dagger MembersInjector that fills NewsDetailActivity's injected fields. It first runs the
 * BaseActivity injector, then stores whatever instance the presenter provider yields into the
 * presenter field. create is a static factory that wraps the same two arguments.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.NewsDetailActivityPresenter;

public final class NewsDetailActivity_MembersInjector implements MembersInjector<NewsDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<NewsDetailActivityPresenter> presenterProvider;

  public NewsDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewsDetailActivityPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewsDetailActivity instance) {
    // A null activity fails at once, before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are injected before the subclass field, so the superclass part is
    // complete first.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<NewsDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NewsDetailActivityPresenter> presenterProvider) {
    return new NewsDetailActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

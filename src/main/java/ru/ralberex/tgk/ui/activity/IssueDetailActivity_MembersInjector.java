/*
 * Fills the injected fields of an IssueDetailActivity. injectMembers first runs the BaseActivity
 * injector so that inherited fields are set, then assigns the presenter field from its provider.
 * create is a static factory that builds the injector from those two dependencies.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.IssueDetailPresenter;

public final class IssueDetailActivity_MembersInjector implements MembersInjector<IssueDetailActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<IssueDetailPresenter> presenterProvider;

  public IssueDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<IssueDetailPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(IssueDetailActivity instance) {
    // A null activity is rejected before any injector runs, so no field is ever set partway.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every call, so whether activities share a presenter depends
    // on how that provider is bound.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<IssueDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<IssueDetailPresenter> presenterProvider) {
    return new IssueDetailActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

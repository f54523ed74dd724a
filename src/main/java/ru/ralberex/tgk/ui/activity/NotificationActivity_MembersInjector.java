/*
 * A Dagger MembersInjector for NotificationActivity. It runs the BaseActivity injector first, then
 * assigns the instance yielded by the presenter provider to mPresenter. create is a static factory
 * taking the same two arguments as the constructor.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.NotificationPresenter;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<NotificationPresenter> mPresenterProvider;

  public NotificationActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NotificationPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    // Rejects a null activity before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<NotificationActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<NotificationPresenter> mPresenterProvider) {
    return new NotificationActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

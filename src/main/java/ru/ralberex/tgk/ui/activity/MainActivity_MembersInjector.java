/*
 * Fills the injectable fields of a MainActivity. injectMembers rejects a null instance, then lets
 * the BaseActivity injector set the inherited fields, then assigns a presenter taken from the
 * provider. The static create method only wraps the two collaborators in a new injector.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.MainPresenter;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<MainPresenter> mMainPresenterProvider;

  public MainActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MainPresenter> mMainPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mMainPresenterProvider = mMainPresenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so inherited fields are filled before this class's own
    // field. Each call takes a fresh value from the provider.
    supertypeInjector.injectMembers(instance);
    instance.mMainPresenter = mMainPresenterProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<MainPresenter> mMainPresenterProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, mMainPresenterProvider);
  }
}

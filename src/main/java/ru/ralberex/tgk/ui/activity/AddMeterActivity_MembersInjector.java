/*
 * Fills AddMeterActivity's injected fields. After rejecting null, it runs the BaseActivity
 * injector for the inherited fields and then sets mPresenter from its provider. The provider is
 * asked on every call, so whether the presenter is shared depends on the provider's scope.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.AddMeterPresenter;

public final class AddMeterActivity_MembersInjector implements MembersInjector<AddMeterActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<AddMeterPresenter> mPresenterProvider;

  public AddMeterActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AddMeterPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AddMeterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, so inherited state is ready before this class's own
    // field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static MembersInjector<AddMeterActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AddMeterPresenter> mPresenterProvider) {
    return new AddMeterActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

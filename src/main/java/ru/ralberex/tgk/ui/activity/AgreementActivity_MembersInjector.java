/*
 * Fills AgreementActivity's injected fields. After rejecting null, it runs the BaseActivity
 * injector for inherited fields and then sets mPresenter from its provider. The provider is asked
 * on every call, so presenter sharing depends on the provider's scope.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.AgreementPresenter;

public final class AgreementActivity_MembersInjector
    implements MembersInjector<AgreementActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<AgreementPresenter> mPresenterProvider;

  public AgreementActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AgreementPresenter> mPresenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AgreementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own presenter field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static MembersInjector<AgreementActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<AgreementPresenter> mPresenterProvider) {
    return new AgreementActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}

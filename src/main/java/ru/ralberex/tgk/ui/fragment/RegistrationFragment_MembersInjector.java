/*
 * Fills a RegistrationFragment's injected fields for Dagger. The BaseFragment injector runs first,
 * then presenter is set from its provider.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.RegistrationPresenter;

public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<RegistrationPresenter> presenterProvider;

  public RegistrationFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RegistrationPresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // A null fragment is rejected at once rather than failing part way through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on each injection, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RegistrationFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<RegistrationPresenter> presenterProvider) {
    return new RegistrationFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}

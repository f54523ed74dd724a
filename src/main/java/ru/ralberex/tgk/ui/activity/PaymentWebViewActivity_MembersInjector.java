/*
 * Fills PaymentWebViewActivity's injected field. injectMembers rejects null and runs the
 * BaseActivity injector first, so inherited fields are set. It then stores a PreferenceManager
 * taken from its provider. create builds the same injector from the two dependencies.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.manager.PreferenceManager;

public final class PaymentWebViewActivity_MembersInjector implements MembersInjector<PaymentWebViewActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  public PaymentWebViewActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
  }

  @Override
  public void injectMembers(PaymentWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so each activity instance gets whatever the
    // provider returns at that moment.
    instance.mPreferenceManager = mPreferenceManagerProvider.get();
  }

  public static MembersInjector<PaymentWebViewActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    return new PaymentWebViewActivity_MembersInjector(supertypeInjector, mPreferenceManagerProvider);
  }
}

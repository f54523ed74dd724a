/*
 * Dagger factory for ResetPasswordPresenter. get() pulls a ParseManager from the provider each
 * time, hands it to the constructor and then applies the members injector, so every call yields a
 * separate presenter.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class ResetPasswordPresenter_Factory
    implements Factory<ResetPasswordPresenter> {
  private final MembersInjector<ResetPasswordPresenter> membersInjector;

  private final Provider<ParseManager> mParseManagerProvider;

  public ResetPasswordPresenter_Factory(
      MembersInjector<ResetPasswordPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    this.membersInjector = membersInjector;
    this.mParseManagerProvider = mParseManagerProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // The manager is resolved here rather than when the factory is created.
    ResetPasswordPresenter presenter = new ResetPasswordPresenter(mParseManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ResetPasswordPresenter> create(
      MembersInjector<ResetPasswordPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    return new ResetPasswordPresenter_Factory(membersInjector, mParseManagerProvider);
  }
}

/*
 * Dagger factory for ProfileDetailPresenter. get() asks the provider for a ParseManager on every
 * call, constructs a new presenter with it and applies the members injector, so each caller
 * receives a new instance.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class ProfileDetailPresenter_Factory
    implements Factory<ProfileDetailPresenter> {
  private final MembersInjector<ProfileDetailPresenter> membersInjector;

  private final Provider<ParseManager> mParseManagerProvider;

  public ProfileDetailPresenter_Factory(
      MembersInjector<ProfileDetailPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    this.membersInjector = membersInjector;
    this.mParseManagerProvider = mParseManagerProvider;
  }

  @Override
  public ProfileDetailPresenter get() {
    // The provider is queried inside get(), not in the constructor, so the dependency is resolved
    // separately for each presenter.
    ProfileDetailPresenter presenter = new ProfileDetailPresenter(mParseManagerProvider.get());
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ProfileDetailPresenter> create(
      MembersInjector<ProfileDetailPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    return new ProfileDetailPresenter_Factory(membersInjector, mParseManagerProvider);
  }
}

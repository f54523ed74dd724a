/*
 * Dagger factory that builds a new ProfilePresenter on each get() from a ParseManager taken from
 * the provider, then runs the members injector on it; create() wraps the two collaborators.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final MembersInjector<ProfilePresenter> membersInjector;

  private final Provider<ParseManager> mParseManagerProvider;

  public ProfilePresenter_Factory(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    this.membersInjector = membersInjector;
    this.mParseManagerProvider = mParseManagerProvider;
  }

  @Override
  public ProfilePresenter get() {
    ProfilePresenter presenter = new ProfilePresenter(mParseManagerProvider.get());
    // Field injection follows construction, so it works on a presenter that already holds its
    // manager.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    return new ProfilePresenter_Factory(membersInjector, mParseManagerProvider);
  }
}

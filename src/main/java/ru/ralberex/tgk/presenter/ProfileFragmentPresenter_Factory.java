/*
 * Creates ProfileFragmentPresenter objects for Dagger. Each get() fetches a ParseManager from its
 * provider, passes it to the constructor and then runs the members injector; create() only stores
 * both collaborators in a new factory.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;

public final class ProfileFragmentPresenter_Factory
    implements Factory<ProfileFragmentPresenter> {
  private final MembersInjector<ProfileFragmentPresenter> membersInjector;

  private final Provider<ParseManager> mParseManagerProvider;

  public ProfileFragmentPresenter_Factory(
      MembersInjector<ProfileFragmentPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    this.membersInjector = membersInjector;
    this.mParseManagerProvider = mParseManagerProvider;
  }

  @Override
  public ProfileFragmentPresenter get() {
    ProfileFragmentPresenter presenter = new ProfileFragmentPresenter(mParseManagerProvider.get());
    // Fields are injected after the constructor has set the manager, and the same instance is then
    // returned.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ProfileFragmentPresenter> create(
      MembersInjector<ProfileFragmentPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider) {
    return new ProfileFragmentPresenter_Factory(membersInjector, mParseManagerProvider);
  }
}

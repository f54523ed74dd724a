/*
 * Builds PreferencesPresenter instances for Dagger. Each get() takes a fresh ParseManager and
 * PreferenceManager from their providers, passes both to the constructor, then runs the members
 * injector on the new object before returning it. The static create method only wraps the three
 * collaborators in a new factory.
 */
package ru.ralberex.tgk.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.manager.PreferenceManager;

public final class PreferencesPresenter_Factory
    implements Factory<PreferencesPresenter> {
  private final MembersInjector<PreferencesPresenter> membersInjector;

  private final Provider<ParseManager> mParseManagerProvider;

  private final Provider<PreferenceManager> mPreferenceManagerProvider;

  public PreferencesPresenter_Factory(
      MembersInjector<PreferencesPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider,
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    this.membersInjector = membersInjector;
    this.mParseManagerProvider = mParseManagerProvider;
    this.mPreferenceManagerProvider = mPreferenceManagerProvider;
  }

  @Override
  public PreferencesPresenter get() {
    PreferencesPresenter presenter =
        new PreferencesPresenter(
            mParseManagerProvider.get(), mPreferenceManagerProvider.get());
    // Member injection runs after construction, so injected fields are set only once the
    // constructor has already stored the two managers.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<PreferencesPresenter> create(
      MembersInjector<PreferencesPresenter> membersInjector,
      Provider<ParseManager> mParseManagerProvider,
      Provider<PreferenceManager> mPreferenceManagerProvider) {
    return new PreferencesPresenter_Factory(
        membersInjector, mParseManagerProvider, mPreferenceManagerProvider);
  }
}

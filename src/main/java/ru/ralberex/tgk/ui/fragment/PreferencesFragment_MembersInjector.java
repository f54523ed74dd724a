/*
 * Fills PreferencesFragment's injectable fields. injectMembers first runs the BaseFragment
 * injector on the instance and then stores a presenter taken from the provider, so fields of the
 * base class are set before the fragment's own.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.PreferencesPresenter;

public final class PreferencesFragment_MembersInjector implements MembersInjector<PreferencesFragment> {
	private final MembersInjector<BaseFragment> supertypeInjector;
	private final Provider<PreferencesPresenter> presenterProvider;

	public PreferencesFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<PreferencesPresenter> presenterProvider) {
		this.supertypeInjector = supertypeInjector;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public void injectMembers(PreferencesFragment instance) {
		// A null instance fails at once with NullPointerException.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		supertypeInjector.injectMembers(instance);
		// The provider is asked on each call; whether the same presenter comes back depends on the
		// provider's scope.
		instance.presenter = presenterProvider.get();
	}

	public static MembersInjector<PreferencesFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<PreferencesPresenter> presenterProvider) {
		return new PreferencesFragment_MembersInjector(supertypeInjector, presenterProvider);
	}
}

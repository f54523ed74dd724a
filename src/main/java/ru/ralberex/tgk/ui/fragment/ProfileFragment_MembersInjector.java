/*
 * Fills ProfileFragment's injectable fields. injectMembers runs the BaseFragment injector on the
 * instance first and then sets mPresenter from the provider, so base-class fields are ready before
 * the fragment's own.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.ProfilePresenter;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
	private final MembersInjector<BaseFragment> supertypeInjector;
	private final Provider<ProfilePresenter> mPresenterProvider;

	public ProfileFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<ProfilePresenter> mPresenterProvider) {
		this.supertypeInjector = supertypeInjector;
		this.mPresenterProvider = mPresenterProvider;
	}

	@Override
	public void injectMembers(ProfileFragment instance) {
		// A null instance fails at once with NullPointerException.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		supertypeInjector.injectMembers(instance);
		// The provider is asked on each call; its scope decides whether the presenter is shared.
		instance.mPresenter = mPresenterProvider.get();
	}

	public static MembersInjector<ProfileFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<ProfilePresenter> mPresenterProvider) {
		return new ProfileFragment_MembersInjector(supertypeInjector, mPresenterProvider);
	}
}

/*
 * Injects LinkingPassportFragment's dependencies: first the base-class members through the
 * supertype injector, then mPresenter from its provider. The static create factory builds the same
 * object as the constructor.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.LinkingPassportPresenter;

public final class LinkingPassportFragment_MembersInjector
		implements MembersInjector<LinkingPassportFragment> {
	private final MembersInjector<BaseFragment> supertypeInjector;
	private final Provider<LinkingPassportPresenter>
			mPresenterProvider;

	public LinkingPassportFragment_MembersInjector(
			MembersInjector<BaseFragment> supertypeInjector,
			Provider<LinkingPassportPresenter> mPresenterProvider) {
		this.supertypeInjector = supertypeInjector;
		this.mPresenterProvider = mPresenterProvider;
	}

	@Override
	public void injectMembers(LinkingPassportFragment instance) {
		// Rejects a null instance with a message before either injector step runs.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// Base members are injected first, and then the fragment's own presenter field is set.
		supertypeInjector.injectMembers(instance);
		instance.mPresenter = mPresenterProvider.get();
	}

	public static MembersInjector<LinkingPassportFragment> create(
			MembersInjector<BaseFragment> supertypeInjector,
			Provider<LinkingPassportPresenter> mPresenterProvider) {
		return new LinkingPassportFragment_MembersInjector(supertypeInjector,
				mPresenterProvider);
	}
}

/*
 * Injects LinkingAccountFragment's dependencies: base-class members first through the supertype
 * injector, then mPresenter from its provider. The static create factory builds the same object as
 * the constructor, from the same two collaborators.
 */
package ru.ralberex.tgk.ui.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.presenter.LinkingAccountPresenter;

public final class LinkingAccountFragment_MembersInjector
		implements MembersInjector<LinkingAccountFragment> {
	private final MembersInjector<BaseFragment> supertypeInjector;
	private final Provider<LinkingAccountPresenter>
			mPresenterProvider;

	public LinkingAccountFragment_MembersInjector(
			MembersInjector<BaseFragment> supertypeInjector,
			Provider<LinkingAccountPresenter> mPresenterProvider) {
		this.supertypeInjector = supertypeInjector;
		this.mPresenterProvider = mPresenterProvider;
	}

	@Override
	public void injectMembers(LinkingAccountFragment instance) {
		// A null instance fails fast with a clear message instead of failing inside the supertype
		// injector.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		supertypeInjector.injectMembers(instance);
		// Calls get() on every injection, so whether this is a new presenter depends on the
		// provider.
		instance.mPresenter = mPresenterProvider.get();
	}

	public static MembersInjector<LinkingAccountFragment> create(
			MembersInjector<BaseFragment> supertypeInjector,
			Provider<LinkingAccountPresenter> mPresenterProvider) {
		return new LinkingAccountFragment_MembersInjector(supertypeInjector,
				mPresenterProvider);
	}
}

/*
 * Dagger members injector for CreateIssueActivity. It runs the BaseActivity injector on the
 * instance and then sets presenter from its provider.
 */
package ru.ralberex.tgk.ui.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.CreateIssuePresenter;

public final class CreateIssueActivity_MembersInjector implements MembersInjector<CreateIssueActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<CreateIssuePresenter> presenterProvider;

  public CreateIssueActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CreateIssuePresenter> presenterProvider) {
    this.supertypeInjector = supertypeInjector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CreateIssueActivity instance) {
    // A null instance fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so fields declared in BaseActivity are filled before this
    // class's own field.
    supertypeInjector.injectMembers(instance);
    // A value is taken from the provider on every injection; its scope decides whether the
    // presenter is shared.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CreateIssueActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CreateIssuePresenter> presenterProvider) {
    // Static factory that the Dagger component calls to build this injector.
    return new CreateIssueActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}

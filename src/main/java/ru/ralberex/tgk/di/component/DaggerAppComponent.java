/*
 * Wires the app's objects together with Dagger. Builder takes an AppModule, build() hands it to
 * the private constructor, and initialize() turns it into one provider per dependency and one
 * MembersInjector per activity, fragment or AppRater. Context, PreferenceManager and ParseManager
 * are wrapped in ScopedProvider, so each component creates them once and every presenter shares
 * them. Presenter providers are unscoped and make a fresh presenter on each request. Each inject
 * overload passes the given object to its injector, which fills its injected fields from these
 * providers. initialize must assign a provider before any later line that takes it, or that line
 * captures null.
 */
package ru.ralberex.tgk.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.di.module.AppModule;
import ru.ralberex.tgk.di.module.AppModule_ProvideContextFactory;
import ru.ralberex.tgk.di.module.AppModule_ProvideParseManagerFactory;
import ru.ralberex.tgk.di.module.AppModule_ProvidePreferenceManagerFactory;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.presenter.AddMeterPresenter;
import ru.ralberex.tgk.presenter.AddMeterPresenter_Factory;
import ru.ralberex.tgk.presenter.AgreementPresenter;
import ru.ralberex.tgk.presenter.AgreementPresenter_Factory;
import ru.ralberex.tgk.presenter.BalanceDetailPresenter;
import ru.ralberex.tgk.presenter.BalanceDetailPresenter_Factory;
import ru.ralberex.tgk.presenter.ChangeProfilePresenter;
import ru.ralberex.tgk.presenter.ChangeProfilePresenter_Factory;
import ru.ralberex.tgk.presenter.CreateIssuePresenter;
import ru.ralberex.tgk.presenter.CreateIssuePresenter_Factory;
import ru.ralberex.tgk.presenter.IssueDetailPresenter;
import ru.ralberex.tgk.presenter.IssueDetailPresenter_Factory;
import ru.ralberex.tgk.presenter.IssuesPresenter;
import ru.ralberex.tgk.presenter.IssuesPresenter_Factory;
import ru.ralberex.tgk.presenter.LinkingAccountPresenter;
import ru.ralberex.tgk.presenter.LinkingAccountPresenter_Factory;
import ru.ralberex.tgk.presenter.LinkingPassportPresenter;
import ru.ralberex.tgk.presenter.LinkingPassportPresenter_Factory;
import ru.ralberex.tgk.presenter.LinkingPhonePresenter;
import ru.ralberex.tgk.presenter.LinkingPhonePresenter_Factory;
import ru.ralberex.tgk.presenter.LinkingSmsPresenter;
import ru.ralberex.tgk.presenter.LinkingSmsPresenter_Factory;
import ru.ralberex.tgk.presenter.ListMetersPresenter;
import ru.ralberex.tgk.presenter.ListMetersPresenter_Factory;
import ru.ralberex.tgk.presenter.LoginPresenter;
import ru.ralberex.tgk.presenter.LoginPresenter_Factory;
import ru.ralberex.tgk.presenter.MainPresenter;
import ru.ralberex.tgk.presenter.MainPresenter_Factory;
import ru.ralberex.tgk.presenter.MetersPresenter;
import ru.ralberex.tgk.presenter.MetersPresenter_Factory;
import ru.ralberex.tgk.presenter.NewsDetailActivityPresenter;
import ru.ralberex.tgk.presenter.NewsDetailActivityPresenter_Factory;
import ru.ralberex.tgk.presenter.NewsPresenter;
import ru.ralberex.tgk.presenter.NewsPresenter_Factory;
import ru.ralberex.tgk.presenter.NotificationPresenter;
import ru.ralberex.tgk.presenter.NotificationPresenter_Factory;
import ru.ralberex.tgk.presenter.PaymentPresenter;
import ru.ralberex.tgk.presenter.PaymentPresenter_Factory;
import ru.ralberex.tgk.presenter.PreferencesPresenter;
import ru.ralberex.tgk.presenter.PreferencesPresenter_Factory;
import ru.ralberex.tgk.presenter.ProfileDetailPresenter;
import ru.ralberex.tgk.presenter.ProfileDetailPresenter_Factory;
import ru.ralberex.tgk.presenter.ProfileFragmentPresenter;
import ru.ralberex.tgk.presenter.ProfileFragmentPresenter_Factory;
import ru.ralberex.tgk.presenter.ProfilePresenter;
import ru.ralberex.tgk.presenter.ProfilePresenter_Factory;
import ru.ralberex.tgk.presenter.RegistrationPresenter;
import ru.ralberex.tgk.presenter.RegistrationPresenter_Factory;
import ru.ralberex.tgk.presenter.ResetPasswordPresenter;
import ru.ralberex.tgk.presenter.ResetPasswordPresenter_Factory;
import ru.ralberex.tgk.presenter.SettlementCashCenterPresenter;
import ru.ralberex.tgk.presenter.SettlementCashCenterPresenter_Factory;
import ru.ralberex.tgk.presenter.SplashPresenter;
import ru.ralberex.tgk.presenter.SplashPresenter_Factory;
import ru.ralberex.tgk.ui.activity.AddMeterActivity;
import ru.ralberex.tgk.ui.activity.AddMeterActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.AgreementActivity;
import ru.ralberex.tgk.ui.activity.AgreementActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.BalanceDetailActivity;
import ru.ralberex.tgk.ui.activity.BalanceDetailActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.ChangeProfileActivity;
import ru.ralberex.tgk.ui.activity.ChangeProfileActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.ChartActivity;
import ru.ralberex.tgk.ui.activity.ChartActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.CreateIssueActivity;
import ru.ralberex.tgk.ui.activity.CreateIssueActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.IssueDetailActivity;
import ru.ralberex.tgk.ui.activity.IssueDetailActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.ListMetersActivity;
import ru.ralberex.tgk.ui.activity.ListMetersActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.activity.MainActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.MetersActivity;
import ru.ralberex.tgk.ui.activity.MetersActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.NewsDetailActivity;
import ru.ralberex.tgk.ui.activity.NewsDetailActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.NotificationActivity;
import ru.ralberex.tgk.ui.activity.NotificationActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.PaymentActivity;
import ru.ralberex.tgk.ui.activity.PaymentActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.PaymentWebViewActivity;
import ru.ralberex.tgk.ui.activity.PaymentWebViewActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.ProfileDetailActivity;
import ru.ralberex.tgk.ui.activity.ProfileDetailActivity_MembersInjector;
import ru.ralberex.tgk.ui.activity.SplashActivity;
import ru.ralberex.tgk.ui.activity.SplashActivity_MembersInjector;
import ru.ralberex.tgk.ui.fragment.IssuesFragment;
import ru.ralberex.tgk.ui.fragment.IssuesFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.LinkingAccountFragment;
import ru.ralberex.tgk.ui.fragment.LinkingAccountFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.LinkingPassportFragment;
import ru.ralberex.tgk.ui.fragment.LinkingPassportFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.LinkingPhoneFragment;
import ru.ralberex.tgk.ui.fragment.LinkingPhoneFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.LinkingSmsFragment;
import ru.ralberex.tgk.ui.fragment.LinkingSmsFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.LoginFragment;
import ru.ralberex.tgk.ui.fragment.LoginFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.NewsFragment;
import ru.ralberex.tgk.ui.fragment.NewsFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.PreferencesFragment;
import ru.ralberex.tgk.ui.fragment.PreferencesFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.ProfileFragment;
import ru.ralberex.tgk.ui.fragment.ProfileFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.ProfileInfoFragment;
import ru.ralberex.tgk.ui.fragment.ProfileInfoFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.ProfileRateFragment;
import ru.ralberex.tgk.ui.fragment.ProfileRateFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.RegistrationFragment;
import ru.ralberex.tgk.ui.fragment.RegistrationFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.ResetPasswordFragment;
import ru.ralberex.tgk.ui.fragment.ResetPasswordFragment_MembersInjector;
import ru.ralberex.tgk.ui.fragment.SettlementCashCenterFragment;
import ru.ralberex.tgk.ui.fragment.SettlementCashCenterFragment_MembersInjector;
import ru.ralberex.tgk.utils.AppRater;
import ru.ralberex.tgk.utils.AppRater_MembersInjector;

/**
 * Implements every inject overload of AppComponent. Each built component holds its own
 * ScopedProvider caches, so building a second component starts separate scoped instances rather
 * than reusing the first one's.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Scoped: asks the module for the Context on the first get, then returns that same value for the
   * life of this component.
   */
  private Provider<Context> provideContextProvider;
  /**
   * Scoped PreferenceManager. Besides feeding presenters, it is handed directly to the
   * PaymentWebViewActivity and AppRater injectors.
   */
  private Provider<PreferenceManager> providePreferenceManagerProvider;
  /**
   * Unscoped: each get builds a new SplashPresenter. Splash is the only presenter here that
   * depends on PreferenceManager alone.
   */
  private Provider<SplashPresenter> splashPresenterProvider;
  /**
   * Each screen has a pair like this one, a presenter provider plus the injector that consumes it.
   * Both are assigned once in initialize and never reassigned.
   */
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  /**
   * Scoped ParseManager built on top of the PreferenceManager provider. Most presenter factories
   * below take only this provider.
   */
  private Provider<ParseManager> provideParseManagerProvider;
  private Provider<MainPresenter> mainPresenterProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private Provider<ProfileDetailPresenter> profileDetailPresenterProvider;
  private MembersInjector<ProfileDetailActivity> profileDetailActivityMembersInjector;
  private Provider<MetersPresenter> metersPresenterProvider;
  private MembersInjector<MetersActivity> metersActivityMembersInjector;
  private Provider<PaymentPresenter> paymentPresenterProvider;
  private MembersInjector<PaymentActivity> paymentActivityMembersInjector;
  /**
   * ChartActivity has no presenter type of its own; its injector is fed
   * profileDetailPresenterProvider.
   */
  private MembersInjector<ChartActivity> chartActivityMembersInjector;
  private Provider<NotificationPresenter> notificationPresenterProvider;
  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;
  private Provider<BalanceDetailPresenter> balanceDetailPresenterProvider;
  private MembersInjector<BalanceDetailActivity> balanceDetailActivityMembersInjector;
  private Provider<AgreementPresenter> agreementPresenterProvider;
  private MembersInjector<AgreementActivity> agreementActivityMembersInjector;
  /**
   * No presenter for this activity; its injector takes the PreferenceManager provider instead.
   */
  private MembersInjector<PaymentWebViewActivity> paymentWebViewActivityMembersInjector;
  private Provider<ChangeProfilePresenter> changeProfilePresenterProvider;
  private MembersInjector<ChangeProfileActivity> changeProfileActivityMembersInjector;
  private Provider<NewsDetailActivityPresenter> newsDetailActivityPresenterProvider;
  private MembersInjector<NewsDetailActivity> newsDetailActivityMembersInjector;
  private Provider<ListMetersPresenter> listMetersPresenterProvider;
  private MembersInjector<ListMetersActivity> listMetersActivityMembersInjector;
  private Provider<AddMeterPresenter> addMeterPresenterProvider;
  private MembersInjector<AddMeterActivity> addMeterActivityMembersInjector;
  private Provider<IssueDetailPresenter> issueDetailPresenterProvider;
  private MembersInjector<IssueDetailActivity> issueDetailActivityMembersInjector;
  private Provider<CreateIssuePresenter> createIssuePresenterProvider;
  private MembersInjector<CreateIssueActivity> createIssueActivityMembersInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;
  private Provider<RegistrationPresenter> registrationPresenterProvider;
  private MembersInjector<RegistrationFragment> registrationFragmentMembersInjector;
  private Provider<ProfilePresenter> profilePresenterProvider;
  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;
  private Provider<PreferencesPresenter> preferencesPresenterProvider;
  private MembersInjector<PreferencesFragment> preferencesFragmentMembersInjector;
  private Provider<NewsPresenter> newsPresenterProvider;
  private MembersInjector<NewsFragment> newsFragmentMembersInjector;
  private Provider<SettlementCashCenterPresenter> settlementCashCenterPresenterProvider;
  private MembersInjector<SettlementCashCenterFragment> settlementCashCenterFragmentMembersInjector;
  private Provider<LinkingAccountPresenter> linkingAccountPresenterProvider;
  private MembersInjector<LinkingAccountFragment> linkingAccountFragmentMembersInjector;
  private Provider<LinkingPhonePresenter> linkingPhonePresenterProvider;
  private MembersInjector<LinkingPhoneFragment> linkingPhoneFragmentMembersInjector;
  private Provider<LinkingSmsPresenter> linkingSmsPresenterProvider;
  private MembersInjector<LinkingSmsFragment> linkingSmsFragmentMembersInjector;
  private Provider<LinkingPassportPresenter> linkingPassportPresenterProvider;
  private MembersInjector<LinkingPassportFragment> linkingPassportFragmentMembersInjector;
  /**
   * Serves both ProfileInfoFragment and ProfileRateFragment. Because it is unscoped, each injected
   * fragment gets its own ProfileFragmentPresenter rather than a shared one.
   */
  private Provider<ProfileFragmentPresenter> profileFragmentPresenterProvider;
  private MembersInjector<ProfileInfoFragment> profileInfoFragmentMembersInjector;
  private MembersInjector<ProfileRateFragment> profileRateFragmentMembersInjector;
  private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;
  private MembersInjector<ResetPasswordFragment> resetPasswordFragmentMembersInjector;
  private Provider<IssuesPresenter> issuesPresenterProvider;
  private MembersInjector<IssuesFragment> issuesFragmentMembersInjector;
  /**
   * Injector for AppRater, fed only the PreferenceManager provider.
   */
  private MembersInjector<AppRater> appRaterMembersInjector;

  /**
   * Private, so components come only from Builder.build(). That method has already checked
   * appModule before initialize reads builder.appModule.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point for construction: each call returns a fresh Builder with no module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every field in dependency order: Context, then PreferenceManager, then ParseManager,
   * then each presenter provider just before the injector that consumes it. Each create call
   * captures the provider object passed at that moment. Moving a line above the assignment of a
   * provider it uses would pass null into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The module factory calls into builder.appModule when its get runs. ScopedProvider makes that
    // happen at most once per component.
    this.provideContextProvider =
        ScopedProvider.create(AppModule_ProvideContextFactory.create(builder.appModule));

    // Must come after provideContextProvider, whose provider object it captures. The
    // PreferenceManager is made on its first get, which in turn pulls the cached Context.
    this.providePreferenceManagerProvider =
        ScopedProvider.create(
            AppModule_ProvidePreferenceManagerFactory.create(
                builder.appModule, provideContextProvider));

    // Every get constructs a new SplashPresenter from the shared PreferenceManager. The noOp
    // injector means nothing is field-injected into the presenter; its dependency arrives through
    // the factory.
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(
            MembersInjectors.<SplashPresenter>noOp(), providePreferenceManagerProvider);

    // The BaseActivity noOp injector is the supertype step, so inherited BaseActivity members
    // receive nothing. Only what SplashActivity_MembersInjector draws from splashPresenterProvider
    // is filled.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), splashPresenterProvider);

    // Placed after PreferenceManager because its factory captures that provider. As a result every
    // ParseManager-based presenter shares one ParseManager, which in turn shares the one
    // PreferenceManager.
    this.provideParseManagerProvider =
        ScopedProvider.create(
            AppModule_ProvideParseManagerFactory.create(
                builder.appModule, providePreferenceManagerProvider));

    // Same shape as the splash pair, but backed by ParseManager: each get makes a new
    // MainPresenter around the shared ParseManager.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(), provideParseManagerProvider);

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), mainPresenterProvider);

    // Also used by chartActivityMembersInjector further down, so this assignment must stay above
    // that line.
    this.profileDetailPresenterProvider =
        ProfileDetailPresenter_Factory.create(
            MembersInjectors.<ProfileDetailPresenter>noOp(), provideParseManagerProvider);

    this.profileDetailActivityMembersInjector =
        ProfileDetailActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), profileDetailPresenterProvider);

    // Meters, notification, balance, agreement, news, meter list, add-meter and both issue screens
    // follow the same one-ParseManager pattern.
    this.metersPresenterProvider =
        MetersPresenter_Factory.create(
            MembersInjectors.<MetersPresenter>noOp(), provideParseManagerProvider);

    this.metersActivityMembersInjector =
        MetersActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), metersPresenterProvider);

    // One of three presenters, with ChangeProfile and Preferences, that receive both scoped
    // managers, passed ParseManager first and PreferenceManager second.
    this.paymentPresenterProvider =
        PaymentPresenter_Factory.create(
            MembersInjectors.<PaymentPresenter>noOp(),
            provideParseManagerProvider,
            providePreferenceManagerProvider);

    this.paymentActivityMembersInjector =
        PaymentActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), paymentPresenterProvider);

    // Reuses profileDetailPresenterProvider. Since it is unscoped, a ChartActivity and a
    // ProfileDetailActivity hold different ProfileDetailPresenter instances.
    this.chartActivityMembersInjector =
        ChartActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), profileDetailPresenterProvider);

    this.notificationPresenterProvider =
        NotificationPresenter_Factory.create(
            MembersInjectors.<NotificationPresenter>noOp(), provideParseManagerProvider);

    this.notificationActivityMembersInjector =
        NotificationActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), notificationPresenterProvider);

    this.balanceDetailPresenterProvider =
        BalanceDetailPresenter_Factory.create(
            MembersInjectors.<BalanceDetailPresenter>noOp(), provideParseManagerProvider);

    this.balanceDetailActivityMembersInjector =
        BalanceDetailActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), balanceDetailPresenterProvider);

    this.agreementPresenterProvider =
        AgreementPresenter_Factory.create(
            MembersInjectors.<AgreementPresenter>noOp(), provideParseManagerProvider);

    this.agreementActivityMembersInjector =
        AgreementActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), agreementPresenterProvider);

    // Injected straight from the scoped provider, so this activity sees the same PreferenceManager
    // instance that the presenters use.
    this.paymentWebViewActivityMembersInjector =
        PaymentWebViewActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), providePreferenceManagerProvider);

    // Takes both managers, in the same order as PaymentPresenter.
    this.changeProfilePresenterProvider =
        ChangeProfilePresenter_Factory.create(
            MembersInjectors.<ChangeProfilePresenter>noOp(),
            provideParseManagerProvider,
            providePreferenceManagerProvider);

    this.changeProfileActivityMembersInjector =
        ChangeProfileActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), changeProfilePresenterProvider);

    this.newsDetailActivityPresenterProvider =
        NewsDetailActivityPresenter_Factory.create(
            MembersInjectors.<NewsDetailActivityPresenter>noOp(), provideParseManagerProvider);

    this.newsDetailActivityMembersInjector =
        NewsDetailActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), newsDetailActivityPresenterProvider);

    this.listMetersPresenterProvider =
        ListMetersPresenter_Factory.create(
            MembersInjectors.<ListMetersPresenter>noOp(), provideParseManagerProvider);

    this.listMetersActivityMembersInjector =
        ListMetersActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), listMetersPresenterProvider);

    this.addMeterPresenterProvider =
        AddMeterPresenter_Factory.create(
            MembersInjectors.<AddMeterPresenter>noOp(), provideParseManagerProvider);

    this.addMeterActivityMembersInjector =
        AddMeterActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), addMeterPresenterProvider);

    this.issueDetailPresenterProvider =
        IssueDetailPresenter_Factory.create(
            MembersInjectors.<IssueDetailPresenter>noOp(), provideParseManagerProvider);

    this.issueDetailActivityMembersInjector =
        IssueDetailActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), issueDetailPresenterProvider);

    this.createIssuePresenterProvider =
        CreateIssuePresenter_Factory.create(
            MembersInjectors.<CreateIssuePresenter>noOp(), provideParseManagerProvider);

    this.createIssueActivityMembersInjector =
        CreateIssueActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), createIssuePresenterProvider);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(), provideParseManagerProvider);

    // Fragments use a BaseFragment noOp injector as their supertype step, mirroring the
    // BaseActivity one used for activities.
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), loginPresenterProvider);

    this.registrationPresenterProvider =
        RegistrationPresenter_Factory.create(
            MembersInjectors.<RegistrationPresenter>noOp(), provideParseManagerProvider);

    this.registrationFragmentMembersInjector =
        RegistrationFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), registrationPresenterProvider);

    this.profilePresenterProvider =
        ProfilePresenter_Factory.create(
            MembersInjectors.<ProfilePresenter>noOp(), provideParseManagerProvider);

    this.profileFragmentMembersInjector =
        ProfileFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), profilePresenterProvider);

    // Third presenter that takes both managers; the other fragment presenters take ParseManager
    // only.
    this.preferencesPresenterProvider =
        PreferencesPresenter_Factory.create(
            MembersInjectors.<PreferencesPresenter>noOp(),
            provideParseManagerProvider,
            providePreferenceManagerProvider);

    this.preferencesFragmentMembersInjector =
        PreferencesFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), preferencesPresenterProvider);

    this.newsPresenterProvider =
        NewsPresenter_Factory.create(
            MembersInjectors.<NewsPresenter>noOp(), provideParseManagerProvider);

    this.newsFragmentMembersInjector =
        NewsFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), newsPresenterProvider);

    this.settlementCashCenterPresenterProvider =
        SettlementCashCenterPresenter_Factory.create(
            MembersInjectors.<SettlementCashCenterPresenter>noOp(), provideParseManagerProvider);

    this.settlementCashCenterFragmentMembersInjector =
        SettlementCashCenterFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(),
            settlementCashCenterPresenterProvider);

    // The account, phone, SMS and passport linking screens each get their own presenter type, all
    // backed by the shared ParseManager.
    this.linkingAccountPresenterProvider =
        LinkingAccountPresenter_Factory.create(
            MembersInjectors.<LinkingAccountPresenter>noOp(), provideParseManagerProvider);

    this.linkingAccountFragmentMembersInjector =
        LinkingAccountFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), linkingAccountPresenterProvider);

    this.linkingPhonePresenterProvider =
        LinkingPhonePresenter_Factory.create(
            MembersInjectors.<LinkingPhonePresenter>noOp(), provideParseManagerProvider);

    this.linkingPhoneFragmentMembersInjector =
        LinkingPhoneFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), linkingPhonePresenterProvider);

    this.linkingSmsPresenterProvider =
        LinkingSmsPresenter_Factory.create(
            MembersInjectors.<LinkingSmsPresenter>noOp(), provideParseManagerProvider);

    this.linkingSmsFragmentMembersInjector =
        LinkingSmsFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), linkingSmsPresenterProvider);

    this.linkingPassportPresenterProvider =
        LinkingPassportPresenter_Factory.create(
            MembersInjectors.<LinkingPassportPresenter>noOp(), provideParseManagerProvider);

    this.linkingPassportFragmentMembersInjector =
        LinkingPassportFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), linkingPassportPresenterProvider);

    this.profileFragmentPresenterProvider =
        ProfileFragmentPresenter_Factory.create(
            MembersInjectors.<ProfileFragmentPresenter>noOp(), provideParseManagerProvider);

    // This fragment and ProfileRateFragment draw from one unscoped provider, so each injected
    // fragment gets its own presenter instance.
    this.profileInfoFragmentMembersInjector =
        ProfileInfoFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), profileFragmentPresenterProvider);

    // Same provider as the line above; nothing ties the two fragments' presenters together.
    this.profileRateFragmentMembersInjector =
        ProfileRateFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), profileFragmentPresenterProvider);

    this.resetPasswordPresenterProvider =
        ResetPasswordPresenter_Factory.create(
            MembersInjectors.<ResetPasswordPresenter>noOp(), provideParseManagerProvider);

    this.resetPasswordFragmentMembersInjector =
        ResetPasswordFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), resetPasswordPresenterProvider);

    this.issuesPresenterProvider =
        IssuesPresenter_Factory.create(
            MembersInjectors.<IssuesPresenter>noOp(), provideParseManagerProvider);

    this.issuesFragmentMembersInjector =
        IssuesFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), issuesPresenterProvider);

    // Takes no supertype injector and no presenter, only the PreferenceManager provider. This is
    // the last assignment, so every field is set once initialize returns.
    this.appRaterMembersInjector =
        AppRater_MembersInjector.create(providePreferenceManagerProvider);
  }

  /**
   * Fills the given activity's injected fields. The caller supplies the instance, so this works on
   * an object that has already been created. Calling it again asks the unscoped provider for
   * another new presenter.
   */
  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProfileDetailActivity activity) {
    profileDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MetersActivity activity) {
    metersActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PaymentActivity activity) {
    paymentActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Hands the activity a ProfileDetailPresenter, since its injector was built from that provider.
   */
  @Override
  public void inject(ChartActivity activity) {
    chartActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NotificationActivity activity) {
    notificationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BalanceDetailActivity activity) {
    balanceDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AgreementActivity activity) {
    agreementActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Gives the activity the shared PreferenceManager; no presenter is involved.
   */
  @Override
  public void inject(PaymentWebViewActivity activity) {
    paymentWebViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChangeProfileActivity activity) {
    changeProfileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewsDetailActivity activity) {
    newsDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ListMetersActivity activity) {
    listMetersActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AddMeterActivity activity) {
    addMeterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(IssueDetailActivity activity) {
    issueDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CreateIssueActivity activity) {
    createIssueActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The fragment overloads work the same way, through injectors whose supertype step is the
   * BaseFragment noOp.
   */
  @Override
  public void inject(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RegistrationFragment fragment) {
    registrationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    profileFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PreferencesFragment fragment) {
    preferencesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NewsFragment fragment) {
    newsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettlementCashCenterFragment fragment) {
    settlementCashCenterFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LinkingAccountFragment fragment) {
    linkingAccountFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LinkingPhoneFragment fragment) {
    linkingPhoneFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LinkingSmsFragment fragment) {
    linkingSmsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LinkingPassportFragment fragment) {
    linkingPassportFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Gets a ProfileFragmentPresenter separate from the one ProfileRateFragment receives.
   */
  @Override
  public void inject(ProfileInfoFragment fragment) {
    profileInfoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ProfileRateFragment fragment) {
    profileRateFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ResetPasswordFragment fragment) {
    resetPasswordFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IssuesFragment fragment) {
    issuesFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * AppRater is injected like a screen but receives only the shared PreferenceManager.
   */
  @Override
  public void inject(AppRater rater) {
    appRaterMembersInjector.injectMembers(rater);
  }

  /**
   * Collects the single required module. The builder is not reset by build, so each build call
   * creates a new component with its own scoped instances.
   */
  public static final class Builder {
    /**
     * Null until appModule(...) is called; build checks for that.
     */
    private AppModule appModule;

    /**
     * Private: callers must go through DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Returns the interface type. Fails fast with IllegalStateException when no module was given,
     * so initialize never reads a null module.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of leaving it for build to report. A
     * second call replaces the earlier module. Returns this for chaining, as in
     * builder().appModule(m).build().
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}

/*
 * Singleton-scoped Dagger component built from AppModule. It exposes one members-injection method
 * per screen and per utility that needs fields filled. Callers build it once, keep it, and pass
 * each activity, fragment or AppRater to the matching inject overload, usually early in their
 * lifecycle before the injected fields are read.
 */
package ru.ralberex.tgk.di.component;

import dagger.Component;

import javax.inject.Singleton;

import ru.ralberex.tgk.di.module.AppModule;
import ru.ralberex.tgk.ui.activity.AddMeterActivity;
import ru.ralberex.tgk.ui.activity.AgreementActivity;
import ru.ralberex.tgk.ui.activity.BalanceDetailActivity;
import ru.ralberex.tgk.ui.activity.ChangeProfileActivity;
import ru.ralberex.tgk.ui.activity.ChartActivity;
import ru.ralberex.tgk.ui.activity.CreateIssueActivity;
import ru.ralberex.tgk.ui.activity.IssueDetailActivity;
import ru.ralberex.tgk.ui.activity.ListMetersActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.activity.MetersActivity;
import ru.ralberex.tgk.ui.activity.NewsDetailActivity;
import ru.ralberex.tgk.ui.activity.NotificationActivity;
import ru.ralberex.tgk.ui.activity.PaymentActivity;
import ru.ralberex.tgk.ui.activity.PaymentWebViewActivity;
import ru.ralberex.tgk.ui.activity.ProfileDetailActivity;
import ru.ralberex.tgk.ui.activity.SplashActivity;
import ru.ralberex.tgk.ui.fragment.IssuesFragment;
import ru.ralberex.tgk.ui.fragment.LinkingAccountFragment;
import ru.ralberex.tgk.ui.fragment.LinkingPassportFragment;
import ru.ralberex.tgk.ui.fragment.LinkingPhoneFragment;
import ru.ralberex.tgk.ui.fragment.LinkingSmsFragment;
import ru.ralberex.tgk.ui.fragment.LoginFragment;
import ru.ralberex.tgk.ui.fragment.NewsFragment;
import ru.ralberex.tgk.ui.fragment.PreferencesFragment;
import ru.ralberex.tgk.ui.fragment.ProfileFragment;
import ru.ralberex.tgk.ui.fragment.ProfileInfoFragment;
import ru.ralberex.tgk.ui.fragment.ProfileRateFragment;
import ru.ralberex.tgk.ui.fragment.RegistrationFragment;
import ru.ralberex.tgk.ui.fragment.ResetPasswordFragment;
import ru.ralberex.tgk.ui.fragment.SettlementCashCenterFragment;
import ru.ralberex.tgk.utils.AppRater;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    // activity
    void inject(AddMeterActivity activity);
    // Each inject fills the @Inject fields of the given object from AppModule's bindings. Dagger
    // picks the overload by static type, so a new screen class needs its own method here. If it is
    // passed through a supertype's method, only the supertype's fields are filled.
    void inject(AgreementActivity activity);
    void inject(BalanceDetailActivity activity);
    void inject(ChangeProfileActivity activity);
    void inject(ChartActivity activity);
    void inject(CreateIssueActivity activity);
    void inject(IssueDetailActivity activity);
    void inject(ListMetersActivity activity);
    void inject(MainActivity activity);
    void inject(MetersActivity activity);
    void inject(NewsDetailActivity activity);
    void inject(NotificationActivity activity);
    void inject(PaymentActivity activity);
    void inject(PaymentWebViewActivity activity);
    void inject(ProfileDetailActivity activity);
    // An activity's method must be called before its injected fields are first used; otherwise
    // they remain null.
    void inject(SplashActivity activity);

    // fragment
    void inject(IssuesFragment fragment);
    // Fragment overloads work the same way as the activity ones. Each fragment passes itself,
    // typically once it is attached or created.
    void inject(LinkingAccountFragment fragment);
    void inject(LinkingPassportFragment fragment);
    void inject(LinkingPhoneFragment fragment);
    void inject(LinkingSmsFragment fragment);
    void inject(LoginFragment fragment);
    void inject(NewsFragment fragment);
    void inject(PreferencesFragment fragment);
    void inject(ProfileFragment fragment);
    void inject(ProfileInfoFragment fragment);
    void inject(ProfileRateFragment fragment);
    void inject(RegistrationFragment fragment);
    void inject(ResetPasswordFragment fragment);
    // Any fragment missing from this list cannot be injected through this component.
    void inject(SettlementCashCenterFragment fragment);

    // util
    void inject(AppRater appRater);
}

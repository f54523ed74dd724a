/*
 * Shows one account's identifier and balance and offers four actions on it, fading in the action
 * blocks once the account arrives. newInstance stores the account id in the arguments,
 * onCreateView injects the presenter and attaches this view, and initViews asks the presenter to
 * load that id. The presenter answers through the ProfileDetailView callbacks. On success the
 * balance is formatted and colored, and the buttons get listeners that open the meter list, chart
 * or notification screens or request an invoice. Load errors appear as toasts, and connection
 * errors go to the base fragment's no-connection handling.
 */
package ru.ralberex.tgk.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.presenter.ProfileFragmentPresenter;
import ru.ralberex.tgk.ui.activity.ChartActivity;
import ru.ralberex.tgk.ui.activity.ListMetersActivity;
import ru.ralberex.tgk.ui.activity.NotificationActivity;
import ru.ralberex.tgk.ui.view.ProfileDetailView;

public class ProfileInfoFragment extends BaseFragment implements ProfileDetailView {

    /**
     * Last account passed to onAccountLoadSuccess; the ticket button reads it when clicked.
     */
    private Account mAccount;
    private BroadcastReceiver mBroadcastReceiver;

    @Inject
    ProfileFragmentPresenter mPresenter;

    @BindView(R.id.info_account)
    TextView mAccountTextView;
    @BindView(R.id.info_sum)
    TextView mSumTextView;
    @BindView(R.id.info_sum_indicator)
    TextView mSumIndicatorTextView;
    @BindView(R.id.info_send)
    ImageButton mSendButton;
    @BindView(R.id.info_chart)
    ImageButton mChartButton;
    @BindView(R.id.info_notification)
    ImageButton mNotificationButton;
    @BindView(R.id.info_ticket)
    ImageButton mTicketButton;

    @BindView(R.id.info_layout)
    LinearLayout mInfoLayout;
    @BindView(R.id.info_send_layout)
    LinearLayout mInfoSendLayout;
    @BindView(R.id.info_notification_layout)
    LinearLayout mInfoNotificationLayout;
    @BindView(R.id.info_ticket_layout)
    LinearLayout mInfoTicketLayout;
    @BindView(R.id.info_chart_layout)
    LinearLayout mInfoChartLayout;

    /**
     * The id is kept under "EXTRA_ACCOUNT" in the arguments so that it survives fragment
     * recreation, and initViews reads it back by the same key.
     */
    public static ProfileInfoFragment newInstance(String accountId) {
        ProfileInfoFragment profileInfoFragment = new ProfileInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ACCOUNT", accountId);

        profileInfoFragment.setArguments(bundle);

        return profileInfoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Injection has to come before attachView, since mPresenter is null until the component
        // fills it.
        Application.getComponent(getActivity()).inject(this);
        mPresenter.attachView(this);
        return inflater.inflate(R.layout.fragment_profile_info, container, false);
    }

    @Override
    protected void initViews() {
        // Depends on the arguments set by newInstance; a fragment built any other way has no
        // arguments, and this call fails with a NullPointerException.
        mPresenter.loadAccount(getArguments().getString("EXTRA_ACCOUNT"));
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }

    @Override
    public void onAccountLoadSuccess(final Account account) {
        // The callback may arrive after the fragment has left its activity; resources and intents
        // need one, so the result is dropped then.
        if (getActivity() == null) return;

        mAccount = account;

        //анимация появления блоков с инфой
        final TransitionSet buttonAppearance = new TransitionSet();
        // All four fades sit in one set and run together, but start delays of 0, 50, 100 and 150
        // ms stagger them, so the send, notification, ticket and chart blocks appear one after
        // another.
        Transition fadeSend = new Fade();
        Transition fadeNotification = new Fade();
        Transition fadeTicket = new Fade();
        Transition fadeChart = new Fade();
        fadeSend.addTarget(mInfoSendLayout);
        fadeNotification.setStartDelay(50).addTarget(mInfoNotificationLayout);
        fadeTicket.setStartDelay(100).addTarget(mInfoTicketLayout);
        fadeChart.setStartDelay(150).addTarget(mInfoChartLayout);
        buttonAppearance.addTransition(fadeSend).addTransition(fadeNotification)
                .addTransition(fadeTicket).addTransition(fadeChart);
        // This must run before the visibility changes below so that it captures the hidden state
        // and animates the switch to VISIBLE; if it were moved after them, the blocks would appear
        // without fading.
        TransitionManager.beginDelayedTransition(mInfoLayout, buttonAppearance);

        mInfoSendLayout.setVisibility(View.VISIBLE);
        mInfoNotificationLayout.setVisibility(View.VISIBLE);
        mInfoTicketLayout.setVisibility(View.VISIBLE);
        mInfoChartLayout.setVisibility(View.VISIBLE);

        // With a null account or balance the blocks still appear, but the texts keep their layout
        // values and no button gets a click listener.
        if (account != null) {
            if (account.getBalance() != null) {

                String sum = String.valueOf(account.getBalance().getTotal().getEndAmount());

                // Long values are shrunk so both fit: for example, a sum string of 6 characters
                // and a link id of 9 total 15, so both views drop to text size 20; a total of 14
                // keeps the layout sizes.
                if (sum.length() + account.getLinkId().length() >= 15) {
                    mSumTextView.setTextSize(20);
                    mAccountTextView.setTextSize(20);
                }

                // Lollipop and newer use the ruble_java string as the currency sign and older
                // releases use pre_lollipop_ruble; either one follows the sum after a space.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mSumTextView.setText(String.format("%s %s", sum, getResources().getString(R.string.ruble_java)));
                } else {
                    mSumTextView.setText(String.format("%s %s", sum, getResources().getString(R.string.pre_lollipop_ruble)));
                }

                mAccountTextView.setText(account.getLinkId());
                // Zero counts as overpaid: an end amount of 0 is shown green with the overpay
                // label, and only a negative amount turns red with the backlog label.
                if (account.getBalance().getTotal().getEndAmount() >= 0) {
                    mSumTextView.setTextColor(getResources().getColor(R.color.colorGreen));
                    mSumIndicatorTextView.setText(getResources().getString(R.string.fpi_overpay));
                } else {
                    mSumTextView.setTextColor(getResources().getColor(R.color.colorRed));
                    mSumIndicatorTextView.setText(getResources().getString(R.string.fpi_backlog));
                }


                // The meter list and the chart need at least one meter, so the send and chart
                // buttons check that the meters object, its list and an entry exist, and otherwise
                // show a fixed toast instead of opening a screen.
                mSendButton.setOnClickListener((View v) -> {
                    if (account.getMeters() != null && account.getMeters().getMeter() != null
                            && !account.getMeters().getMeter().isEmpty()) {

                        Intent intent = new Intent(getActivity(), ListMetersActivity.class);
                        // The opened screens receive the account's object id under
                        // "EXTRA_ACCOUNT_ID", not the link id shown in the text view.
                        intent.putExtra("EXTRA_ACCOUNT_ID", account.getObjectId());

                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter_from_right_activity, R.anim.exit_to_left_activity);

                    } else {
                        Toast.makeText(getActivity(), "У данного лицевого счета отсутствуют приборы учета", Toast.LENGTH_SHORT)
                                .show();
                    }
                });

                mChartButton.setOnClickListener((View v) -> {
                    if (account.getMeters() != null && account.getMeters().getMeter() != null
                            && !account.getMeters().getMeter().isEmpty()) {

                        Intent intent = new Intent(getActivity(), ChartActivity.class);
                        intent.putExtra("EXTRA_ACCOUNT_ID", account.getObjectId());

                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter_from_right_activity, R.anim.exit_to_left_activity);

                    } else {
                        Toast.makeText(getActivity(), "У данного лицевого счета отсутствуют приборы учета", Toast.LENGTH_SHORT)
                                .show();
                    }
                });

                // Notifications open without the meter check.
                mNotificationButton.setOnClickListener((view -> {

                    Intent intent = new Intent(getActivity(), NotificationActivity.class);
                    intent.putExtra("EXTRA_ACCOUNT_ID", account.getObjectId());

                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter_from_right_activity, R.anim.exit_to_left_activity);
                }));

                // Uses the mAccount field, which holds the same account set at the top of this
                // method; the presenter's reply comes back through onInvoiceCreateSuccess.
                mTicketButton.setOnClickListener((View v) -> {
                    if (mAccount != null) {
                        mPresenter.createInvoice(mAccount);
                    }
                });
            }
        }
    }

    @Override
    public void onAccountLoadError(Throwable error) {
        // The error message is shown as it is, and nothing is retried.
        if (getActivity() != null) Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInvoiceCreateSuccess() {
        if (getActivity() != null) {
            // Only a confirmation toast is shown; the screen itself does not change.
            Toast.makeText(getActivity(), "Заявка принята. Квитанция будет выслана на почту", Toast.LENGTH_SHORT).show();
        }

    }
}

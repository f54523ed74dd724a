/*
 * Shows one account's details: a two-page pager of info and rate fragments, a reversed list of
 * balance rows, a bonus value and a pay button. initViews attaches the view to
 * ProfileDetailPresenter and asks it to load the account id from the intent. On success the
 * activity starts AccountService for that account and renders the screen. A broadcast receiver
 * then re-renders from DataHolder on each account update. onDestroy stops the service and
 * unregisters the receiver.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.BalanceRow;
import ru.ralberex.tgk.model.ChargeRow;
import ru.ralberex.tgk.model.DataHolder;
import ru.ralberex.tgk.presenter.ProfileDetailPresenter;
import ru.ralberex.tgk.service.AccountService;
import ru.ralberex.tgk.ui.adapter.ProfileDetailAdapter;
import ru.ralberex.tgk.ui.dialog.BonusDialog;
import ru.ralberex.tgk.ui.fragment.ProfileInfoFragment;
import ru.ralberex.tgk.ui.fragment.ProfileRateFragment;
import ru.ralberex.tgk.ui.view.ProfileDetailView;

public class ProfileDetailActivity extends BaseActivity implements ProfileDetailView {

    @Inject
    ProfileDetailPresenter mPresenter;

    @BindView(R.id.profile_recyclerview)
    RecyclerView mProfileRecyclerView;

    @BindView(R.id.profile_viewpager)
    ViewPager mProfileViewPager;

    @BindView(R.id.profile_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.profile_pay)
    FrameLayout mPayFrameLayout;

    @BindView(R.id.profile_bonus_textview)
    TextView mBonusTextView;

    @BindView(R.id.profile_viewpager_indicator)
    CirclePageIndicator mCirclePageIndicator;

    private static final String TAG = ProfileDetailActivity.class.getName();
    private ProfileDetailAdapter mAdapter;

    /**
     * Account last rendered. The pay, list-item and bonus click handlers read its object id and
     * bonus at click time.
     */
    private Account mAccount;
    /**
     * Kept so that onDestroy can stop the service it started. It stays null until an account has
     * loaded.
     */
    private Intent mIntent;
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_detail);
        Application.getComponent(this).inject(this);
        setUpToolbarWithoutFragments(mToolbar);

        initViews();

        // Re-renders only when DataHolder holds an account, and uses the account stored there
        // rather than anything in the broadcast intent.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (DataHolder.getInstance().getAccount() != null) {
                    Log.i(AccountService.TAG, "ProfileDetailActivity.onReceive: success");
                    onBalanceLoadSuccess(DataHolder.getInstance().getAccount());
                }
            }
        };

        // Registered in onCreate and unregistered in onDestroy, so updates arrive for the
        // activity's whole life, including while it is in the background.
        registerReceiver(mBroadcastReceiver, new IntentFilter("ru.ralberex.tgk.action.UPDATE_ACCOUNT"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isOnline()) {
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        super.onDestroy();

        // mIntent is null if the account never loaded, and in that case no service was started.
        if (mIntent != null) {
            stopService(mIntent);
        }

        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Slides out to the right, mirroring the enter-from-right transition used when
        // PaymentActivity is opened.
        overridePendingTransition(R.anim.enter_from_left_activity, R.anim.exit_to_right_activity);
    }

    @Override
    protected void initViews() {
        mPresenter.attachView(this);
        // The id comes from the "EXTRA_ACCOUNT_ID" extra; a missing extra passes null.
        mPresenter.loadAccount(getIntent().getStringExtra("EXTRA_ACCOUNT_ID"));
    }

    @Override
    public void onAccountLoadSuccess(Account account) {
        // Each successful load starts the service again with this account's id and replaces
        // mIntent.
        mIntent = new Intent(this, AccountService.class);
        mIntent.putExtra("ACCOUNT_ID", account.getObjectId());
        startService(mIntent);
        Log.i(AccountService.TAG, "ProfileDetailActivity.onAccountLoadSuccess: service started");
        onBalanceLoadSuccess(account);
    }

    /**
     * Rebuilds the whole screen on each call, both after the first load and after every update
     * broadcast. Each call creates a new pager adapter, new click listeners and, when a balance
     * exists, a new list adapter.
     */
    private void onBalanceLoadSuccess(Account account) {
        mAccount = account;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ProfileInfoFragment.newInstance(mAccount.getObjectId()));
        fragments.add(ProfileRateFragment.newInstance(mAccount.getObjectId()));
        mProfileViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps both pages alive, so swiping between them does not recreate the fragments.
        mProfileViewPager.setOffscreenPageLimit(2);

        mPayFrameLayout.setOnClickListener(v -> {
            Intent intent = new Intent(ProfileDetailActivity.this, PaymentActivity.class);
            // Only the account object id goes to PaymentActivity, under the same key this activity
            // reads.
            intent.putExtra("EXTRA_ACCOUNT_ID", mAccount.getObjectId());
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right_activity, R.anim.exit_to_left_activity);
        });

        mCirclePageIndicator.setViewPager(mProfileViewPager);

        // With no balance, the list keeps whatever adapter it had before, or none on the first
        // load.
        if (account.getBalance() != null) {
            // The rows are reversed in place, so the list shows them in the opposite order to the
            // account's data.
            ArrayList<BalanceRow> balanceRows = moveMonths(mAccount.getBalance().getBalanceRow());
            mProfileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Copies each balance row's period onto its charge rows, so every charge row carries
            // its own period.
            for (BalanceRow row : balanceRows) {
                for (ChargeRow chargeRow : row.getChargeRows()) {
                    chargeRow.setPeriod(row.getPeriod());
                }
            }
            mAdapter = new ProfileDetailAdapter(this, balanceRows);
            mAdapter.setOnItemClickListener(month -> {
                Intent intent = new Intent(this, BalanceDetailActivity.class);
                intent.putExtra("account_object_id", mAccount.getObjectId());
                // The clicked month goes under extra_month_in_focus together with the account
                // object id.
                intent.putExtra("extra_month_in_focus", month);
                startActivity(intent);
            });
            mProfileRecyclerView.setAdapter(mAdapter);
        }

        // The bonus is shown as its string value. Clicking it opens BonusDialog with resource
        // texts and the same bonus.
        mBonusTextView.setText(String.valueOf(mAccount.getBonus()));
        mBonusTextView.setOnClickListener(v -> {
            BonusDialog dialog = BonusDialog.newInstance(getString(R.string.bonus_title), getString(R.string.bonus_text), mAccount.getBonus());
            dialog.show(getSupportFragmentManager(), BonusDialog.class.getName());
        });
    }

    // Reverses the given list in place and returns it.
    private ArrayList<BalanceRow> moveMonths(ArrayList<BalanceRow> balanceRows) {
        Collections.reverse(balanceRows);
        return balanceRows;
    }

    @Override
    public void onAccountLoadError(Throwable t) {
        // Shows the error's message as it is; nothing is retried or cleared.
        Toast.makeText(this, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }

    @Override
    public void onInvoiceCreateSuccess() {

    }

    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> mFragments;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, so it must stay equal to the size of the list that
            // onBalanceLoadSuccess passes in. getItem fails for positions beyond that list.
            return 2;
        }
    }

}

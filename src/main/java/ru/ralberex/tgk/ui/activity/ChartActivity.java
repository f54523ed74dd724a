/*
 * Shows an account's meters as a vertical list. onCreate injects the presenter, and initViews
 * attaches this activity as the view and asks the presenter to load the account whose id comes in
 * the EXTRA_ACCOUNT_ID extra. The result comes back through the ProfileDetailView callbacks. A
 * broadcast receiver, registered in onCreate and unregistered in onDestroy, rebuilds the list from
 * the account in DataHolder whenever an UPDATE_ACCOUNT broadcast arrives.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.DataHolder;
import ru.ralberex.tgk.presenter.ProfileDetailPresenter;
import ru.ralberex.tgk.service.AccountService;
import ru.ralberex.tgk.ui.adapter.ChartAdapter;
import ru.ralberex.tgk.ui.view.ProfileDetailView;

public class ChartActivity extends BaseActivity implements ProfileDetailView{

    @BindView(R.id.chart_toolbar) Toolbar mChartToolbar;
    @BindView(R.id.chart_toolbar_title) TextView mChartTitleToolbar;
    @BindView(R.id.chart_recyclerview) RecyclerView mChartRecyclerview;

    @Inject ProfileDetailPresenter mPresenter;

    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        setUpToolbarWithoutFragments(mChartToolbar);
        // Injection has to come before initViews, because initViews uses mPresenter at once.
        Application.getComponent(this).inject(this);
        initViews();

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast that arrives while DataHolder has no account is ignored, so the list
                // keeps whatever adapter it already had.
                if(DataHolder.getInstance().getAccount()!=null) {
                    Log.i(AccountService.TAG, "ChartActivity.onReceive: success");
                    onAccountLoadSuccess(DataHolder.getInstance().getAccount());
                }
            }
        };
        registerReceiver(mBroadcastReceiver, new IntentFilter("ru.ralberex.tgk.action.UPDATE_ACCOUNT"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume. It only warns with a toast and does not retry the load.
        if(!isOnline())Toast.makeText(ChartActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBroadcastReceiver!=null) {
            // Pairs with the registerReceiver call in onCreate. It stops broadcasts from reaching
            // this activity after it is destroyed.
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and replaces the closing animation with a slide to
        // the right.
        overridePendingTransition(R.anim.enter_from_left_activity, R.anim.exit_to_right_activity);
    }

    @Override
    protected void initViews() {
        mPresenter.attachView(this);
        mChartRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.loadAccount(getIntent().getStringExtra("EXTRA_ACCOUNT_ID"));
    }

    @Override
    public void onAccountLoadSuccess(Account account) {
        // An account with no meters leaves the current adapter, or none, in place. Every other
        // successful load replaces the adapter instead of updating it.
        if(account.getMeters() !=null){
            ChartAdapter adapter = new ChartAdapter(this, account.getMeters());
            mChartRecyclerview.setAdapter(adapter);
        }
    }

    @Override
    public void onInvoiceCreateSuccess() {
        //empty
    }

    @Override
    public void onAccountLoadError(Throwable error) {
        // Shows the error's own message, which may be null for some throwables.
        Toast.makeText(this,error.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionError() {
        // Uses the no-connection handling inherited from BaseActivity.
        noInternetConnection();
    }

}

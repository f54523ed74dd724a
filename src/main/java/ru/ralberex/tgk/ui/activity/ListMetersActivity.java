/*
 * Lists the meters of one account. initViews reads the account id from the launching intent,
 * attaches this view to the presenter, installs an empty adapter and then asks the presenter to
 * load meters for that id. The presenter reports through onMetersLoadSuccess, which stores the
 * account and passes its meters to the adapter, or through onMetersLoadError, which logs and
 * toasts the message. Tapping a row opens AddMeterActivity with the same account id and the row
 * position, using a slide animation that onBackPressed reverses.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.presenter.ListMetersPresenter;
import ru.ralberex.tgk.ui.adapter.ListMetersAdapter;
import ru.ralberex.tgk.ui.view.ListMetersView;

public class ListMetersActivity extends BaseActivity implements ListMetersView{
    private static final String TAG = ListMetersActivity.class.getName();
    /**
     * Both keys are put into the intent that the row click sends to AddMeterActivity.
     */
    public static final String EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID";
    public static final String EXTRA_METER_POSITION = "EXTRA_METER_POSITION";

    @BindView(R.id.list_meters_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_meters_toolbar_rv)
    RecyclerView mListMetersRecyclerView;

    @Inject
    ListMetersPresenter mPresenter;
    private ListMetersAdapter mMetersAdapter;
    private String mAccountId;
    private Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected before initViews because initViews calls the presenter immediately.
        Application.getComponent(this).inject(this);
        setContentView(R.layout.activity_list_meters);
        setUpToolbarWithoutFragments(mToolbar);
        initViews();
    }

    @Override
    protected void initViews() {
        mAccountId = getIntent().getStringExtra(EXTRA_ACCOUNT_ID);
        mPresenter.attachView(this);
        // The adapter starts empty and is attached before the load request, so results can be
        // handed over whenever they arrive.
        mMetersAdapter = new ListMetersAdapter(new ArrayList<>());
        mMetersAdapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(ListMetersActivity.this, AddMeterActivity.class);
            intent.putExtra(EXTRA_ACCOUNT_ID, mAccountId);
            // Only the account id and the row index travel in the intent; the meter object itself
            // is not passed.
            intent.putExtra(EXTRA_METER_POSITION, position);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right_activity, R.anim.exit_to_left_activity);
        });
        mListMetersRecyclerView.setLayoutManager(new LinearLayoutManager(ListMetersActivity.this));
        mListMetersRecyclerView.setAdapter(mMetersAdapter);
        mPresenter.onMetersLoad(mAccountId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so that it replaces the closing animation with one
        // mirroring the forward transition.
        overridePendingTransition(R.anim.enter_from_left_activity, R.anim.exit_to_right_activity);
    }

    @Override
    public void onMetersLoadSuccess(Account account) {
        Log.e(TAG, "onMetersLoadSuccess: " + account.getMeters().toString());
        mAccount = account;
        // Hands the nested meter list to the adapter; the adapter object itself is kept and not
        // recreated here.
        mMetersAdapter.addMeters(account.getMeters().getMeter());
    }

    @Override
    public void onMetersLoadError(Throwable t) {
        Log.e(TAG, "throwable " + t.getMessage());
        Toast.makeText(ListMetersActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

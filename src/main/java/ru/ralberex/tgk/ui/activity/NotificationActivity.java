/*
 * Lists notifications for the account whose id arrives as an intent extra. onCreate sets the
 * layout and injects the presenter. initViews then attaches the activity, sets up the toolbar and
 * a vertical list, and asks the presenter to load. The presenter answers through the
 * NotificationView callbacks: a successful result becomes a new adapter, and an error becomes a
 * toast.
 */
package ru.ralberex.tgk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Notification;
import ru.ralberex.tgk.presenter.NotificationPresenter;
import ru.ralberex.tgk.ui.adapter.NotificationAdapter;
import ru.ralberex.tgk.ui.view.NotificationView;

public class NotificationActivity extends BaseActivity implements NotificationView {


    @BindView(R.id.an_toolbar) Toolbar toolbar;
    @BindView(R.id.an_toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.an_recycler_view) RecyclerView recyclerView;

    @Inject
    NotificationPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // Must run before initViews, which uses mPresenter and would otherwise find it null.
        Application.getComponent(this).inject(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isOnline())
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void initViews() {
        mPresenter.attachView(this);

        setUpToolbarWithoutFragments(toolbar);

        // Set before any adapter arrives. A RecyclerView with no layout manager lays out no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The extra key is this literal string, and a missing extra yields null. The id goes to
        // the presenter unchanged.
        String accountId = getIntent().getStringExtra("EXTRA_ACCOUNT_ID");
        mPresenter.onLoadNotifications(accountId);

    }



    @Override
    public void onBackPressed() { // override default animations
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left_activity, R.anim.exit_to_right_activity);
    }


    @Override
    public void onNotificationLoadSuccess(List<Notification> notifications) {
        // Each successful load replaces the previous adapter with a new one built over the given
        // list.
        recyclerView.setAdapter(new NotificationAdapter(notifications));
    }

    @Override
    public void onNotificationLoadError(Throwable t) {
        // Shows the throwable's own message as the toast text.
        Toast.makeText(this, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }
}

/*
 * Shows an account's monthly balance rows in one scrolling list, with each month followed by its
 * charge rows. onCreate injects the presenter and calls initViews, which attaches this view and
 * asks the presenter to load the account whose id is in EXTRA_ACCOUNT_OBJECT_ID. The presenter
 * answers through onAccountLoadSuccess, which requests the balance rows, and onBalanceRowListReady
 * then builds the list and the adapter. A broadcast with action
 * ru.ralberex.tgk.action.UPDATE_ACCOUNT runs the same chain again, using the account held in
 * DataHolder. The current month is shown first, the other months follow in reverse of the order
 * received, and the screen scrolls to the month named in EXTRA_MONTH.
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
import ru.ralberex.tgk.model.DataHolder;
import ru.ralberex.tgk.model.HeterogeneousListMember;
import ru.ralberex.tgk.presenter.BalanceDetailPresenter;
import ru.ralberex.tgk.service.AccountService;
import ru.ralberex.tgk.ui.adapter.BalanceDetailAdapter;
import ru.ralberex.tgk.ui.view.BalanceDetailView;
import ru.ralberex.tgk.utils.DateUtils;

public class BalanceDetailActivity extends BaseActivity implements BalanceDetailView {

    private static final String TAG = BalanceDetailActivity.class.getName();

    /**
     * Intent extra keys read in initViews and onBalanceRowListReady. The EXTRA_MONTH value must
     * equal a row's getPeriod() string exactly before it can set the scroll target.
     */
    public static final String EXTRA_ACCOUNT_OBJECT_ID = "account_object_id";
    public static final String EXTRA_MONTH = "extra_month_in_focus";

    @Inject
    BalanceDetailPresenter presenter;

    @BindView(R.id.abd_toolbar) Toolbar toolbar;
    @BindView(R.id.abd_recycler_view) RecyclerView recyclerView;

    private BroadcastReceiver mBroadcastReceiver;

    /**
     * period holds the EXTRA_MONTH value. counter and scrollPosition are filled by
     * getHeterogeneousList, where scrollPosition is the flat adapter index of the month row whose
     * period matches.
     */
    private String period;
    private int counter;
    private int scrollPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        setUpToolbarWithoutFragments(toolbar);
        // Injection has to happen before initViews, because initViews calls presenter at once.
        Application.getComponent(this).inject(this);
        initViews();
        // Register the receiver using the activity context:
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast that arrives while DataHolder has no account is ignored.
                if (DataHolder.getInstance().getAccount() != null) {
                    Log.i(AccountService.TAG, "BalanceDetailActivity.onReceive: success");
                    onAccountLoadSuccess(DataHolder.getInstance().getAccount());
                }
            }
        };
        // The receiver stays registered for the activity's lifetime and is released in onDestroy.
        // Each matching broadcast rebuilds the whole adapter.
        registerReceiver(mBroadcastReceiver, new IntentFilter("ru.ralberex.tgk.action.UPDATE_ACCOUNT"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    protected void initViews() {
        // The view is attached before loadAccount so the presenter has somewhere to deliver
        // onAccountLoadSuccess or onAccountLoadError.
        presenter.attachView(this);
        String objectId = getIntent().getStringExtra(EXTRA_ACCOUNT_OBJECT_ID);
        presenter.loadAccount(objectId);
    }

    @Override
    public void onAccountLoadSuccess(Account account) {
        Log.i(TAG, "onAccountLoadSuccess: account.getFio() = "+account.getFio());
        // The rows are delivered back through onBalanceRowListReady.
        presenter.getBalanceRowList(account);
    }

    @Override
    public void onAccountLoadError(Throwable t) {
        // A load failure is only logged; the list stays as it was.
        Log.i(TAG, "onAccountLoadError: "+t.getMessage());
    }

    @Override
    public void onBalanceRowListReady(List<BalanceRow> balanceRowList) {
        Log.i(TAG, "onBalanceRowListReady: ");
        // Получаем выбранный в списке месяц, на котором будет сфокусирован экран
        period = getIntent().getStringExtra(EXTRA_MONTH);
        Log.i(TAG, "onBalanceRowListReady: period = "+period);
        // period must be read before getHeterogeneousList runs, because that method compares each
        // row's period with it to set scrollPosition.
        List<HeterogeneousListMember> heterogeneousListMembers = getHeterogeneousList(moveMonths(balanceRowList));
        // A new layout manager and a new adapter are set on every call, so an update broadcast
        // replaces the list instead of merging into it.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BalanceDetailAdapter adapter = new BalanceDetailAdapter(heterogeneousListMembers);
        recyclerView.setAdapter(adapter);
        // scrollPosition is never reset here. If no row matches period, it keeps its previous
        // value: 0 on the first build, or the earlier match after a broadcast.
        if (period != null) {
            recyclerView.scrollToPosition(scrollPosition);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Метод переносит текущий месяц в начало списка
     * @param balanceRowList полученный из БД список
     * @return список с правильной последовательностью месяцев
     */
    private List<BalanceRow> moveMonths(List<BalanceRow> balanceRowList) {
        // Reverses the caller's list in place. If no row is the current month, position stays 0
        // and the first reversed row stays first. Example: [Jan, Feb, Mar, Apr] with Mar current
        // becomes [Apr, Mar, Feb, Jan], then [Mar, Apr, Feb, Jan]. An empty list stays empty.
        Collections.reverse(balanceRowList);
        if (balanceRowList.isEmpty()) return balanceRowList;
        int position = 0;
        for (int i = 0; i < balanceRowList.size(); i++) {
            // The first row that DateUtils.isCurrentMonth accepts wins; any later matches are left
            // in place.
            if (DateUtils.isCurrentMonth(balanceRowList.get(i).getPeriod())) {
                position = i;
                break;
            }
        }
        // With position 0 the remove and re-insert leave the list unchanged. Otherwise every row
        // before position shifts down by one.
        BalanceRow currentMonth = balanceRowList.get(position);
        balanceRowList.remove(position);
        balanceRowList.add(0, currentMonth);
        return balanceRowList;
    }

    /**
     * Метод формирует список, состоящий из разных типов объектов
     */
    private List<HeterogeneousListMember> getHeterogeneousList (List<BalanceRow> list) {
        List<HeterogeneousListMember> result = new ArrayList<>();
        // counter tracks how many items have been added so far, so it is always the adapter index
        // of the next item.
        counter = 0;
        for (int i = 0; i < list.size(); i++) {
            // Each row's getPeriod() must be non-null. When period is null nothing matches.
            // Example: month A with 2 charges and month B with 1 give [A, a1, a2, B, b1], so a
            // period equal to B's sets scrollPosition to 3.
            if (list.get(i).getPeriod().equals(period)) {
                scrollPosition = counter;
                Log.i(TAG, "getHeterogeneousList: scrollPosition = "+scrollPosition);
            }
            result.add(list.get(i)); // Добавляем строку баланса (месяц)
            counter++;
            result.addAll(list.get(i).getChargeRows()); // Добавляем строки начислений к этому месяцу
            counter += list.get(i).getChargeRows().size();
        }
        return result;
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }

}

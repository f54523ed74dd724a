/*
 * Shows an account holder's name, address and a horizontal list of tariffs. newInstance stores the
 * account id, onCreateView injects and attaches the presenter, initViews requests the account, and
 * the presenter answers through the ProfileDetailView callbacks, filling the views on success or
 * showing a toast on error.
 */
package ru.ralberex.tgk.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.presenter.ProfileFragmentPresenter;
import ru.ralberex.tgk.ui.adapter.RateAdapter;
import ru.ralberex.tgk.ui.view.ProfileDetailView;

public class ProfileRateFragment extends BaseFragment implements ProfileDetailView {

    private static final String TAG = ProfileRateFragment.class.getName();
    private Account mAccount;

    @Inject
    ProfileFragmentPresenter mPresenter;

    @BindView(R.id.rate_recyclerview)
    RecyclerView mRateRecyclerView;
    @BindView(R.id.rate_name)
    TextView mNameTextView;
    @BindView(R.id.rate_address)
    TextView mAddressTextView;

    /**
     * Uses the same "EXTRA_ACCOUNT" key that initViews reads back, so the id survives fragment
     * recreation.
     */
    public static ProfileRateFragment newInstance(String accountId) {
        ProfileRateFragment profileRateFragment = new ProfileRateFragment();

        Bundle args = new Bundle();
        args.putString("EXTRA_ACCOUNT", accountId);
        profileRateFragment.setArguments(args);

        return profileRateFragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inject before attachView; mPresenter is null until then.
        Application.getComponent(getActivity()).inject(this);
        mPresenter.attachView(this);
        return inflater.inflate(R.layout.fragment_profile_rate, container, false);
    }

    @Override
    protected void initViews() {
        // Fails with a NullPointerException if the fragment was not created through newInstance,
        // since there are then no arguments.
        mPresenter.loadAccount(getArguments().getString("EXTRA_ACCOUNT"));
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }

    @Override
    public void onAccountLoadSuccess(Account account) {
        // Results that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null) return;

        mNameTextView.setText(account.getFio());
        mAddressTextView.setText(account.getAdress());

        // Tariffs scroll sideways, and nested scrolling is switched off for this list.
        mRateRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRateRecyclerView.setNestedScrollingEnabled(false);
        // Without tariffs no adapter is set and the list stays empty, while the name and address
        // are still filled in.
        if (account.getTariffs() != null) {
            mRateRecyclerView.setAdapter(new RateAdapter(account.getTariffs()));
        }
    }

    @Override
    public void onAccountLoadError(Throwable error) {
        // The error message is shown as it is.
        if (getActivity() != null) Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInvoiceCreateSuccess() {

    }
}

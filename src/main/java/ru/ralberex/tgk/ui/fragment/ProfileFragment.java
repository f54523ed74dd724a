/*
 * Lists the user's linked accounts and handles linking and unlinking them. initViews asks the
 * presenter to load accounts, and onAccountsLoadSuccess builds the adapter, subscribes the Parse
 * installation to push channels for each account and city, and attaches swipe handling;
 * onAccountLoadSuccess replaces a single item later. A swipe opens UnlinkAccountDialog, which
 * answers through onGetUnlinkResult with the item position. The presenter subscription is dropped
 * in onStop and resumed in onStart only when a non-empty list is already shown and the device is
 * online.
 */
package ru.ralberex.tgk.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.presenter.ProfilePresenter;
import ru.ralberex.tgk.ui.activity.AccountActivity;
import ru.ralberex.tgk.ui.activity.AuthActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.activity.ProfileDetailActivity;
import ru.ralberex.tgk.ui.adapter.ProfileAdapter;
import ru.ralberex.tgk.ui.dialog.UnlinkAccountDialog;
import ru.ralberex.tgk.ui.view.ProfileView;

public class ProfileFragment extends BaseFragment implements ProfileView, UnlinkAccountDialog.UnlinkAccountListener {

	/**
	 * Stays null until onCreateView injects it.
	 */
	@Inject ProfilePresenter mPresenter;

	@BindView(R.id.profile_recyclerview) RecyclerView mProfileRecyclerView;
	@BindView(R.id.profile_add_account) FrameLayout mProfileAddAccount;

	/**
	 * Assigned only in onAccountsLoadSuccess and replaced on every load; onStart treats null as
	 * nothing loaded yet.
	 */
	private ProfileAdapter mProfileAdapter;

	/**
	 * Both results, when successful, rerun initViews, which reloads the accounts.
	 */
	private static final int REQUEST_CODE_AUTH = 1;
	private static final int REQUEST_CODE_ACCOUNT = 2;

	public static ProfileFragment newInstance() {
        return new ProfileFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection must happen before attachView, because mPresenter is null until then.
		Application.getComponent(getActivity()).inject(this);
		mPresenter.attachView(this);
		return inflater.inflate(R.layout.fragment_profile, container, false);
	}

	@Override protected void initViews() {
		if (getActivity() != null) ((MainActivity) getActivity()).setTitle("Мои лицевые счета");

		mProfileRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mProfileAddAccount.setOnClickListener(view -> {
			// Without a signed-in user, the add button starts sign-in first; otherwise it opens
			// account linking.
			if (ParseUser.getCurrentUser() == null) {
				Intent intent = new Intent(getActivity(), AuthActivity.class);
				startActivityForResult(intent, REQUEST_CODE_AUTH);
			} else {
				Intent intent = new Intent(getActivity(), AccountActivity.class);
				startActivityForResult(intent, REQUEST_CODE_ACCOUNT);
			}
		});

		// Passes the current connectivity to the presenter along with the load request.
		mPresenter.loadAccounts(isOnline());
	}

	@Override public void onStart() {
		super.onStart();
		// Coming back to a loaded list resumes the live query that onStop ended.
		if (mProfileAdapter != null && mProfileAdapter.getItemCount() != 0 && isOnline()) mPresenter.subscribe();
	}

	@Override public void onStop() {
		super.onStop();
		// Presenter work stops with the fragment; onStart resumes it.
		mPresenter.unsubscribe();
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After sign-in, initViews runs again to reload the list for the new user, and then
		// MainActivity updates for the signed-in state.
		if (requestCode == REQUEST_CODE_AUTH && resultCode == Activity.RESULT_OK) {
			initViews();
			if (getActivity() != null) ((MainActivity) getActivity()).afterLogin();
		}
		if (requestCode == REQUEST_CODE_ACCOUNT && resultCode == Activity.RESULT_OK) {
			initViews();
		}
	}

	@Override public void onAccountsLoadSuccess(List<Account> accountList) {
		if (getActivity() != null) {
			// Collects each account's object id plus each distinct city. Example: accounts A and
			// B, both in city X, give [A, X, B], because X is already in the list when B is
			// checked.
			List<String> channels = new ArrayList<>();
			for (int i = 0; i < accountList.size(); i++) {
				channels.add(accountList.get(i).getObjectId());
				if (!channels.contains(accountList.get(i).getCity())) {
					channels.add(accountList.get(i).getCity());
				}
			}
			// Replaces the installation's whole channel list; PreferencesFragment removes it on
			// logout.
			ParseInstallation.getCurrentInstallation().put("channels", channels);
			ParseInstallation.getCurrentInstallation().saveInBackground();

			mProfileAdapter = new ProfileAdapter(getActivity(), accountList);
			mProfileAdapter.setOnItemClickListener(account -> {
				Intent intent = new Intent(getActivity(), ProfileDetailActivity.class);
				// The detail screen receives only the account's object id.
				intent.putExtra("EXTRA_ACCOUNT_ID", account.getObjectId());
				startActivity(intent);
				//noinspection deprecation
				getActivity().overridePendingTransition(R.anim.enter_from_right_activity, R.anim.exit_to_left_activity);
			});
			mProfileRecyclerView.setAdapter(mProfileAdapter);

			// Swiping an account either way asks whether to unlink it
			ItemTouchHelper.SimpleCallback helper = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

				@Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
					return false;
				}

				@Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
					// The dialog gets the adapter position of the swiped row, and
					// setTargetFragment lets it reach this fragment, which implements its
					// listener.
					UnlinkAccountDialog dialog = UnlinkAccountDialog.newInstance(viewHolder.getAdapterPosition());
					dialog.setTargetFragment(ProfileFragment.this, 300);
					dialog.show(getFragmentManager(), UnlinkAccountDialog.class.getName());
				}

			};

			new ItemTouchHelper(helper).attachToRecyclerView(mProfileRecyclerView);
		}
	}

	@Override public void onAccountLoadSuccess(final Account account) {
		if (getActivity() != null) {
			// Posted to the UI thread because the adapter change touches the RecyclerView, which
			// must be updated there.
			getActivity().runOnUiThread(() -> mProfileAdapter.changeItem(account));
		}
	}

	@Override public void onAccountUnlinkSuccess() {
		if (getActivity() != null) Toast.makeText(getActivity(), "Лицевой счет отвязан", Toast.LENGTH_SHORT).show();
	}

	@Override public void onAccountsLoadError(Throwable e) {
		// Shows the exception's message directly.
		if (getActivity() != null) Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override public void onConnectionError() {
		noInternetConnection();
	}

	/**
	 * On confirm, the channel and link id are read before removeItem, because after removal the
	 * same position refers to a different row. On cancel, notifyItemChanged redraws the swiped row
	 * back into place.
	 */
	@Override public void onGetUnlinkResult(boolean confirmed, int position) {
		if (confirmed) {
			ParsePush.unsubscribeInBackground(mProfileAdapter.getChannel(position));
			mPresenter.unlinkAccount(mProfileAdapter.getLinkId(position));
			mProfileAdapter.removeItem(position);
		} else {
			mProfileAdapter.notifyItemChanged(position);
		}
	}

}

/*
 * Loads and unlinks the user's accounts through ParseManager for a ProfileView, and keeps a Parse
 * live query open on a worker thread that pushes account UPDATE events to the view. subscribe()
 * always calls unsubscribe() first and then starts the worker, which fills the shared client,
 * query and flag. unsubscribe() tears the query down only when all three are in place.
 */
package ru.ralberex.tgk.presenter;

import android.util.Log;

import com.parse.ParseLiveQueryClient;
import com.parse.ParseQuery;
import com.parse.SubscriptionHandling;

import java.net.URI;
import java.net.URISyntaxException;

import javax.inject.Inject;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.ui.view.ProfileView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfilePresenter extends BasePresenter<ProfileView> {

	private ParseLiveQueryClient mParseLiveQueryClient;

	private Thread liveQueryThread;
	private ParseQuery<Account> mParseQuery;
	/**
	 * Volatile because the worker thread sets it, while unsubscribe() reads and clears it from
	 * another thread.
	 */
	private volatile boolean isLiveQueryWorking;

	private static final String TAG = ProfilePresenter.class.getName();

	@Inject
	public ProfilePresenter(ParseManager parseManager) {
		mParseManager = parseManager;
	}

	public void loadAccounts(final boolean subscribe) {
		mParseManager.getAccounts()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.onErrorResumeNext(this::onError)
				.retryWhen(this::onRetryWhen)
				.subscribe(accounts -> {
							getView().onAccountsLoadSuccess(accounts);
							// An empty list opens no live query.
							if (subscribe && accounts.size() != 0)
								subscribe();
						},
						e -> {
							Log.e("INVALID_SESSION", "loadAccounts " + e.getMessage());
							if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(e.getMessage())) {
								getView().onConnectionError();
							} else if (ThrowableUtils.isSessionInvalidThrowable(e)) {
								getView().onRelogin();
							} else {
								getView().onAccountsLoadError(e);
							}
						});
	}

	public void unlinkAccount(String number) {
		mParseManager.unlink(number)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.onErrorResumeNext(this::onError)
				.retryWhen(this::onRetryWhen)
				.subscribe(result -> {
							getView().onAccountUnlinkSuccess();
							// After an unlink the live query is restarted with no check on how
							// many accounts remain.
							subscribe();
						},
						e -> {
							if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(e.getMessage())) {
								getView().onConnectionError();
							} else if (ThrowableUtils.isSessionInvalidThrowable(e)) {
								getView().onRelogin();
							} else {
								getView().onAccountsLoadError(e);
							}
						});
	}

	// Listens for account updates over a live query on a background thread
	public void subscribe() {
		Log.i(TAG, "subscribe: started");
		// A live query opened earlier is closed first, so only one client stays open.
		unsubscribe();
		// subscribe() returns before setup ends, so the fields may still be null just after it.
		liveQueryThread = new Thread(() -> {
			try {
				mParseQuery = ParseQuery.getQuery(Account.KEY);
				mParseLiveQueryClient = ParseLiveQueryClient.Factory.getClient(new URI(Application.getLiveQueryUrl()));
				SubscriptionHandling<Account> subscriptionHandling = mParseLiveQueryClient.subscribe(mParseQuery);
				// Until this point unsubscribe() returns without touching the client.
				isLiveQueryWorking = true;
				subscriptionHandling.handleEvent(SubscriptionHandling.Event.UPDATE, new SubscriptionHandling.HandleEventCallback<Account>() {
					@Override
					public void onEvent(ParseQuery<Account> query, Account object) {
						// Each UPDATE event reaches the view as a single-account load success;
						// other event types have no handler.
						getView().onAccountLoadSuccess(object);
					}
				});
			} catch (URISyntaxException e) {
					// Only a malformed URL is caught. The flag then stays false, so unsubscribe()
					// does nothing.
					e.printStackTrace();
			}
		}, "ParseQueryProfile");
		liveQueryThread.start();
	}

	public void unsubscribe() {
		Log.i(TAG, "unsubscribe: ");
		// A second call after a teardown returns at once because the flag was cleared.
		if (mParseLiveQueryClient == null || liveQueryThread == null || !isLiveQueryWorking)
			return;
		isLiveQueryWorking = false;
		// Unsubscribes with the query that was subscribed, then closes the client.
		mParseLiveQueryClient.unsubscribe(mParseQuery);
		mParseLiveQueryClient.disconnect();
		liveQueryThread.interrupt();
		Log.i(TAG, "unsubscribe: with success");
	}
}

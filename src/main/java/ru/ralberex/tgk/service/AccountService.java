/*
 * Keeps one live-query subscription to a single Account, whose id comes from the ACCOUNT_ID extra
 * of the start intent. Each start replaces the previous client and subscription. On every UPDATE
 * event the pushed Account is stored in the DataHolder singleton and an UPDATE_ACCOUNT broadcast
 * is sent, so receivers read the account from DataHolder rather than from the broadcast. The
 * service is started, never bound, and disconnects its client when destroyed.
 */
package ru.ralberex.tgk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.parse.ParseLiveQueryClient;
import com.parse.ParseQuery;
import com.parse.SubscriptionHandling;

import java.net.URI;
import java.net.URISyntaxException;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.DataHolder;

public class AccountService extends Service {

    public static final String TAG = AccountService.class.getName();
    public static final String UPDATE_ACCOUNT = "ru.ralberex.tgk.action.UPDATE_ACCOUNT";
    /**
     * Id from the latest start; onDestroy disconnects the client only when this is set.
     */
    private String mObjectId;
    private ParseLiveQueryClient mParseLiveQueryClient;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        if (intent != null) {
            mObjectId = intent.getStringExtra("ACCOUNT_ID");

            try {
                ParseQuery<Account> query = ParseQuery.getQuery(Account.KEY);
                query.whereEqualTo("objectId", mObjectId);

                // A repeated start closes the client of the previous one.
                if (mParseLiveQueryClient != null) mParseLiveQueryClient.disconnect();
                // A malformed live-query URL throws here, after the previous client was already
                // disconnected, so no new subscription is made.
                mParseLiveQueryClient = ParseLiveQueryClient.Factory.getClient(new URI(Application.getLiveQueryUrl()));

                final SubscriptionHandling<Account> accountSubscriptionHandling = mParseLiveQueryClient.subscribe(query);

                // Store the updated account and notify listeners
                accountSubscriptionHandling.handleEvent(SubscriptionHandling.Event.UPDATE, new SubscriptionHandling.HandleEventCallback<Account>() {
                    @Override
                    public void onEvent(ParseQuery<Account> query, Account object) {
                        DataHolder.getInstance().setAccount(object);

                        // The broadcast carries no extras; listeners must take the new account
                        // from DataHolder, which was set just before.
                        Intent intent = new Intent(UPDATE_ACCOUNT);
                        sendBroadcast(intent);
                    }
                });


            } catch (URISyntaxException e) {
                // The error is only printed; the service keeps running without a subscription.
                e.printStackTrace();
            }


        }

        // After the system kills the service it is not restarted with a null intent; a null intent
        // is ignored above anyway.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mObjectId != null) {
            if (mParseLiveQueryClient != null) {
                mParseLiveQueryClient.disconnect();
            }

        }

    }
}

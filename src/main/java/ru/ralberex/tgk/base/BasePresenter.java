/*
 * Base for presenters: it holds one attached view, a subscription that onDestroy cancels, and a
 * ParseManager that subclasses must set. It also has two Rx helpers that subclasses plug into
 * their chains: onError rewrites failures into user-facing errors, and onRetryWhen retries after a
 * re-login when the session token is rejected. attachView must run before getView returns
 * anything. After onDestroy, the view is detached.
 */
package ru.ralberex.tgk.base;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import ru.ralberex.tgk.manager.ParseManager;

import rx.Observable;
import rx.Subscription;

public abstract class BasePresenter<V extends BaseView> {

    protected ParseManager mParseManager;
    private V mView;
    protected Subscription mSubscription;
    public void onDestroy() {
        // The subscription is cancelled before the view is dropped, so work stops first; a second
        // call is harmless because neither step needs state.
        if (mSubscription != null) mSubscription.unsubscribe();
        if (isViewAttached()) detachView();
    }
    public final void attachView(V view) {
        if (view == null)
            throw new NullPointerException("View must not be null");
        mView = view;
    }
    public <T> Observable<T> onError(Throwable e){
        Log.e("issue","onError " + e.getMessage());
        // Timeouts, unknown host, refused connections, JSON errors and the exact message "i/o
        // failure" all collapse into one network message. Other errors pass through unchanged, and
        // a null message becomes a generic error. The result only ever emits onError.
        return Observable.create(subscriber -> {
            if (e != null) {
                if (e.getMessage() != null){
                    if (e instanceof SocketTimeoutException ||
                            e instanceof UnknownHostException ||
                            e instanceof ConnectException ||
                            e.getMessage().equals("i/o failure") ||
                            e instanceof JSONException) {
                        subscriber.onError(new Throwable("Проблемы с интернетом"));
                    } else {
                        subscriber.onError(e);
                    }
                }else {
                    subscriber.onError(new Throwable("Ошибка"));
                }
            }
        });
    }
    public Observable<?> onRetryWhen(Observable<? extends Throwable> attempts){
        Log.e("issue","onRetryWhen ");
        // Each failed attempt is checked on its own. For a rejected session token, reLogin runs
        // and its result is mapped to a null item, which makes retryWhen resubscribe the source.
        // Any other error is re-emitted, which ends the retries. mParseManager must be non-null by
        // then.
        return attempts.flatMap(e -> {
            Log.e("INVALID_SESSION","onRetryWhen");
            if (e.getMessage() != null && e.getMessage().contains("Invalid session token")){
                return mParseManager.reLogin().flatMap(user -> Observable.just(null));
            }
            return Observable.error(e);
        });
    }
    protected final void detachView() {
        mView = null;
    }
    public final V getView() {
        return mView;
    }
    protected final boolean isViewAttached() {
        return mView != null;
    }

}

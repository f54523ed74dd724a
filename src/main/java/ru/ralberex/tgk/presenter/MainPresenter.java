/*
 * Presenter for the main screen that hands account, review and banner requests to ParseManager and
 * reports results to MainView. Each public method builds one RxJava chain that subscribes on the
 * io scheduler and delivers results on the Android main thread. updateAccountInfo and sendReview
 * also route errors through the base presenter's onError and onRetryWhen hooks; getBanner has
 * neither hook.
 */
package ru.ralberex.tgk.presenter;

import android.util.Log;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.Review;
import ru.ralberex.tgk.ui.view.MainView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Log tag used by the error callbacks of sendReview and getBanner.
     */
    private static final String TAG = MainPresenter.class.getSimpleName();

    @Inject
    public MainPresenter(ParseManager parseManager) {
        // mParseManager is not declared in this class, so it comes from BasePresenter; every chain
        // below reads it.
        this.mParseManager = parseManager;
    }

    public void updateAccountInfo() {

        mParseManager.updateAccountInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe((value) -> {

                }, (err) -> {

                });
    }

    public void sendReview(int rating, String message) {
        Review review = new Review();
        review.put(Review.RATING, rating);
        review.put(Review.MESSAGE, message);

        // subscribeOn puts the save on the io scheduler, and observeOn makes the success callback,
        // which touches the view, run on the main thread.
        mParseManager.sendReview(review)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe((sentReview) -> {
                    // Runs only after ParseManager's observable emits the saved review; the
                    // emitted value itself is not used.
                    getView().onReviewSendSuccess();
                }, (err) -> {
                    Log.e(TAG, "sendReview: ", err);
                });
    }

    public void getBanner() {
        mParseManager.getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((banner) -> {
                    getView().onBannerDisplay(banner);
                }, (err) -> {
                    // Banner failures are only logged, so the view gets no callback when loading
                    // fails.
                    Log.e(TAG, "getBanner: ", err);
                });
    }
}

/*
 * Decides whether to show a rating dialog and records how the user answers it, using one stored
 * string plus the app version code. The stored string holds either a day in dd/MM/yyyy form or one
 * of the marker constants below. Callers get an instance from newInstance, set the dialog texts
 * with the chained setters, then call show. show runs shouldShowDialog, and if it allows, builds a
 * RateDialog whose callbacks write the stored string back and dismiss the dialog.
 * onReviewSendSuccess is meant for after a review has been sent, and needs show to have created
 * the dialog first.
 */
package ru.ralberex.tgk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import java.util.Date;

import javax.inject.Inject;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.ui.dialog.RateDialog;

public class AppRater {

    private static final String TAG = AppRater.class.getSimpleName();
    private static final String APP_WAS_RATED = "app_was_rated";
    private static final String APP_RATE_WAS_DECLINED = "app_rate_was_declined";
    public static final String APP_WAS_NEVER_RATED = "app_was_never_rated";

    private RateDialog mRateDialog;
    private String mTitle;
    private String mBody;
    private String mButtonOk;
    private String mButtonLater;
    private String mButtonNever;
    /**
     * Number of whole days that must pass after the stored day before the prompt appears; it
     * defaults to 3.
     */
    private long mDaysToPrompt = 3;

    @Inject
    PreferenceManager mPreferenceManager;

    private AppRaterListener mListener;
    private Context mContext;

    public void setListener(AppRaterListener listener) {
        mListener = listener;
    }

    public interface AppRaterListener {
        void onAppRated();

        void onReviewEntered(int rating, String message);
    }

    /**
     * Injection fills mPreferenceManager here, so every later method can rely on it being set.
     */
    private AppRater(Context context) {
        mContext = context;
        Application.getComponent(mContext).inject(this);
    }

    public static AppRater newInstance(Context context) {
        return new AppRater(context);
    }

    public AppRater setTitle(String title) {
        mTitle = title;
        return this;
    }

    public AppRater setBody(String body) {
        mBody = body;
        return this;
    }

    public AppRater setButtonOk(String buttonOk) {
        mButtonOk = buttonOk;
        return this;
    }

    public AppRater setButtonLater(String buttonLater) {
        mButtonLater = buttonLater;
        return this;
    }

    public AppRater setButtonNever(String buttonNever) {
        mButtonNever = buttonNever;
        return this;
    }

    public AppRater setDaysToPrompt(int daysToPrompt) {
        mDaysToPrompt = daysToPrompt;
        return this;
    }

    public void show() {
        if (shouldShowDialog()) {
            mRateDialog = RateDialog.newInstance(mTitle, mBody, mButtonOk, mButtonLater, mButtonNever);
            mRateDialog.setListener(new RateDialog.RateDialogListener() {
                @Override
                public void onNegativeClicked() {
                    // Storing the declined marker stops the dialog for good, since
                    // shouldShowDialog always returns false for it.
                    mPreferenceManager.saveSpDate(APP_RATE_WAS_DECLINED);
                    mRateDialog.dismiss();
                }

                @Override
                public void onPostponedClicked() {
                    // Storing today's day restarts the countdown, so the prompt comes back after
                    // mDaysToPrompt days.
                    mPreferenceManager.saveSpDate(DateUtils.convertDateToString(new Date()));
                    mRateDialog.dismiss();
                }

                @Override
                public void onAppRated() {
                    // The saved version code lets the dialog reappear only after an update raises
                    // the version code.
                    mPreferenceManager.saveSpDate(APP_WAS_RATED);
                    mPreferenceManager.saveSpVersionCode(getVersionCode());
                    mRateDialog.dismiss();

                    if (mListener != null) {
                        mListener.onAppRated();
                    }
                }

                @Override
                public void onEmptyRate() {
                    Toast.makeText(mContext, "Вы не поставили оценку", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReviewEntered(int rating, String message) {
                    if (mListener != null) {
                        mListener.onReviewEntered(rating, message);
                    }
                }
            });
            // mContext must be an AppCompatActivity here, or the cast throws ClassCastException.
            mRateDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), RateDialog.class.getName());
        }
    }

    private boolean shouldShowDialog() {
        boolean shouldShowDialog = false;
        String spDate = mPreferenceManager.getSpDate();
        int spVersionCode = mPreferenceManager.getSpVersionCode();

        // spDate must not be null, because a switch on a null String throws NullPointerException.
        switch (spDate) {
            case APP_RATE_WAS_DECLINED:
                shouldShowDialog = false;
                break;
            case APP_WAS_RATED:
                shouldShowDialog = spVersionCode < getVersionCode();
                break;
            // The first time this marker is seen, today's day and the current version code are
            // stored, so the prompt first appears mDaysToPrompt days later.
            case APP_WAS_NEVER_RATED:
                shouldShowDialog = false;

                mPreferenceManager.saveSpDate(DateUtils.convertDateToString(new Date()));
                mPreferenceManager.saveSpVersionCode(getVersionCode());
                break;
            default:
                // getDifferenceInDays returns -1 when parsing fails, so an unreadable stored value
                // keeps the dialog hidden. For example, a stored day three days before today gives
                // 3, which meets the default of 3.
                long differenceInDays = DateUtils.getDifferenceInDays(spDate, DateUtils.convertDateToString(new Date()));

                Log.i(TAG, "shouldShowDialog: diff = " + differenceInDays);
                shouldShowDialog = differenceInDays >= mDaysToPrompt;
                break;
        }

        Log.i(TAG, "shouldShowDialog: " + shouldShowDialog);
        return shouldShowDialog;
    }

    private int getVersionCode() {
        // Stays -1 if the package lookup fails, which makes the version comparison in
        // shouldShowDialog false.
        int versionCode = -1;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "getVersionCode: " + versionCode);
        return versionCode;
    }

    public void onReviewSendSuccess() {
        mPreferenceManager.saveSpDate(APP_WAS_RATED);
        mPreferenceManager.saveSpVersionCode(getVersionCode());
        // mRateDialog is only set by show, so calling this before show throws
        // NullPointerException.
        mRateDialog.dismiss();
    }
}

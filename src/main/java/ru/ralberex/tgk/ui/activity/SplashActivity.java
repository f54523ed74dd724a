/*
 * Splash screen that waits briefly, then asks SplashPresenter whether this is the first launch and
 * forwards to either IntroActivity or MainActivity. Dagger injection must come before attachView.
 * The presenter answers through the SplashView callbacks loadSettings and onConnectionError.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import javax.inject.Inject;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.presenter.SplashPresenter;
import ru.ralberex.tgk.ui.view.SplashView;

public class SplashActivity extends BaseActivity implements SplashView {

    @Inject SplashPresenter mPresenter;
    /**
     * Final and created with the activity, so onDestroy can clear the same queue that the delayed
     * call was posted to.
     */
    private final Handler mHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must run before attachView; otherwise mPresenter is still null.
        Application.getComponent(this).inject(this);
        mPresenter.attachView(this);
        // Waits 1500 ms before asking the presenter about first launch. The Handler uses the main
        // looper because the activity is created there; onDestroy drops the wait.
        mHandler.postDelayed(() -> mPresenter.isFirstTime(), 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this Handler, including the
        // delayed isFirstTime call, so the presenter is not queried after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onConnectionError() {
        // Connection failures are handed to the base class's noInternetConnection handling.
        noInternetConnection();
    }

    @Override
    public void loadSettings(boolean isFirstTime) {
        if (isFirstTime) {
            Intent intent = new Intent(this, IntroActivity.class);
            // Tells IntroActivity that it was opened from the first-launch path.
            intent.putExtra("is_first", true);
            startActivity(intent);
            // Both branches call finish, so the splash leaves the back stack and Back from the
            // next screen does not return to it.
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


}

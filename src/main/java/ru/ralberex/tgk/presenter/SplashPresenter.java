/*
 * Reads from PreferenceManager whether the app is running for the first time and hands that flag
 * to the SplashView's loadSettings.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.PreferenceManager;
import ru.ralberex.tgk.ui.view.SplashView;

public class SplashPresenter extends BasePresenter<SplashView> {

    private PreferenceManager mPreferenceManager;

    @Inject
    public SplashPresenter(PreferenceManager mPreferenceManager) {
        this.mPreferenceManager = mPreferenceManager;
    }

    public void isFirstTime() {
        getView().loadSettings(mPreferenceManager.isFirstTime());
    }
}

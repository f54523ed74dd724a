/*
 * Hosts the main tabbed screen. onCreate injects the presenter, sets up the toolbar and builds the
 * bottom navigation according to whether a Parse user is signed in. initViews then attaches the
 * presenter, requests an account info update and a banner, and shows a rating prompt. Tab taps
 * swap fragments in one container, and afterLogin and afterLogout rebuild the bar so the issues
 * tab appears or disappears. The presenter calls back onReviewSendSuccess after a review is sent
 * and onBannerDisplay to open a banner screen.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.parse.ParseUser;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Banner;
import ru.ralberex.tgk.presenter.MainPresenter;
import ru.ralberex.tgk.ui.fragment.IssuesFragment;
import ru.ralberex.tgk.ui.fragment.NewsFragment;
import ru.ralberex.tgk.ui.fragment.PreferencesFragment;
import ru.ralberex.tgk.ui.fragment.ProfileFragment;
import ru.ralberex.tgk.ui.fragment.SettlementCashCenterFragment;
import ru.ralberex.tgk.ui.view.MainView;
import ru.ralberex.tgk.utils.AppRater;

public class MainActivity extends BaseActivity implements MainView {
    private static final String TAG = MainActivity.class.getName();
    /**
     * Compared in onActivityResult, where a matching result returns the bar to the first tab.
     */
    private static final int REQUEST_CODE = 3;

    @BindView(R.id.am_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.am_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation mBottomNavigation;

    private AppRater mAppRater;
    @Inject
    MainPresenter mMainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Application.getComponent(this).inject(this);
        setUpToolbar(mToolbar);
        // The sign-in state is read once here; later changes reach the bar only through afterLogin
        // and afterLogout.
        setUpBottomBar(savedInstanceState, ParseUser.getCurrentUser() != null);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the toast repeats each time the screen returns while
        // offline.
        if (!isOnline()) {
            Toast.makeText(MainActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void setUpBottomBar(Bundle savedInstanceState, boolean isSigned) {
        // Clearing the items and the listener first lets this method run again on login or logout
        // without duplicating tabs or stacking listeners.
        mBottomNavigation.removeAllItems();
        mBottomNavigation.removeOnTabSelectedListener();

        AHBottomNavigationItem item1 = new AHBottomNavigationItem("Аккаунты", R.drawable.home);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem("Новости", R.drawable.news);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem("РКЦ", R.drawable.map);

        mBottomNavigation.addItem(item1);
        mBottomNavigation.addItem(item2);
        mBottomNavigation.addItem(item3);
        // The issues tab exists only when signed in and sits at index 3, which pushes settings
        // from index 3 to 4. The two listeners below mirror these two layouts, so their case
        // numbers must change with the item order.
        if (isSigned){
            AHBottomNavigationItem item4 = new AHBottomNavigationItem("Заявки", R.drawable.ic_support);
            mBottomNavigation.addItem(item4);
        }
        AHBottomNavigationItem item5 = new AHBottomNavigationItem("Настройки", R.drawable.settings);
        mBottomNavigation.addItem(item5);

        mBottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);
        mBottomNavigation.setDefaultBackgroundColor(getResources().getColor(android.R.color.white));
        mBottomNavigation.setAccentColor(getResources().getColor(R.color.colorPrimaryDark));
        if (isSigned){
            mBottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
                // A tap on the tab that is already current replaces no fragment. The listener
                // returns true for every position.
                if (position != mBottomNavigation.getCurrentItem()) {
                    switch (position) {
                        case 0:
                            replaceFragment(R.id.am_fragment_container, ProfileFragment.newInstance());
                            break;
                        case 1:
                            replaceFragment(R.id.am_fragment_container, NewsFragment.newInstance());
                            break;
                        case 2:
                            replaceFragment(R.id.am_fragment_container, SettlementCashCenterFragment.newInstance());
                            break;
                        case 3:
                            replaceFragment(R.id.am_fragment_container, IssuesFragment.newInstance());
                            break;
                        case 4:
                            replaceFragment(R.id.am_fragment_container, PreferencesFragment.newInstance());
                            break;
                    }
                }
                return true;
            });
        } else {
            // Without sign-in there are four tabs, so index 3 opens settings here and no case
            // handles 4.
            mBottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
                if (position != mBottomNavigation.getCurrentItem()) {
                    switch (position) {
                        case 0:
                            replaceFragment(R.id.am_fragment_container, ProfileFragment.newInstance());
                            break;
                        case 1:
                            replaceFragment(R.id.am_fragment_container, NewsFragment.newInstance());
                            break;
                        case 2:
                            replaceFragment(R.id.am_fragment_container, SettlementCashCenterFragment.newInstance());
                            break;
                        case 3:
                            replaceFragment(R.id.am_fragment_container, PreferencesFragment.newInstance());
                            break;
                    }
                }
                return true;
            });
        }


        // Only a fresh start resets to the first tab, the profile fragment and its title;
        // afterLogin and afterLogout pass null to count as one. After recreation with saved state,
        // the fragment that was restored stays in place.
        if (savedInstanceState == null) {
            mBottomNavigation.setCurrentItem(0);
            replaceFragment(R.id.am_fragment_container, ProfileFragment.newInstance());
            setTitle("Мои лицевые счета");
        }
    }

    public void selectItem(int position){
        mBottomNavigation.setCurrentItem(position);
    }

    public void setTitle(String title) {
        mToolbarTitle.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE)mBottomNavigation.setCurrentItem(0);
    }

    public void setCurrentItem(int position){
        // The null check lets callers invoke this before the bar has been bound.
        if (mBottomNavigation != null)mBottomNavigation.setCurrentItem(position);
    }

    public void afterLogin(){
        // Passing null as the saved state forces the same reset to the first tab as on a fresh
        // start.
        setUpBottomBar(null,true);
    }
    public void afterLogout(){
        setUpBottomBar(null,false);
    }

    @Override
    protected void initViews() {
        Log.i(TAG, "initViews: ");
        mMainPresenter.attachView(this);
        mMainPresenter.updateAccountInfo();
        mAppRater = AppRater.newInstance(MainActivity.this)
                .setTitle("Оцените это приложение")
                .setBody("Если вам нравится приложение, не могли бы его оценить? Это займет лишь минуту. Благодарим за поддержку!")
                .setButtonNever("Нет, спасибо")
                .setButtonLater("Напомнить позже")
                .setButtonOk("Оценить")
                .setDaysToPrompt(10);
        mAppRater.show();
        mAppRater.setListener(new AppRater.AppRaterListener() {
            @Override
            public void onAppRated() {
                Intent rateIntent = new Intent();
                rateIntent.setAction(Intent.ACTION_VIEW);
                // Tries the store app's market URI first and falls back to the web store page when
                // no activity can handle it.
                rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }

            @Override
            public void onReviewEntered(int rate, String review) {
                // The presenter answers a successful send through onReviewSendSuccess, which is
                // relayed back to the rater.
                mMainPresenter.sendReview(rate,review);
            }
        });
        mMainPresenter.getBanner();
    }

    @Override
    public void onReviewSendSuccess() {
        mAppRater.onReviewSendSuccess();
    }

    @Override
    public void onBannerDisplay(Banner banner) {
        // Opens the banner screen with only the banner's title and image URL.
        startActivity(BannerActivity.getIntent(MainActivity.this, banner.getTitle(),banner.getImageUrl()));
    }
}

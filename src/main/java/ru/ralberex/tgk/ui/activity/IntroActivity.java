/*
 * Shows PAGE_COUNT intro pages in a ViewPager with a circle indicator and a single button. The
 * boolean extra EXTRA_IS_FIRST decides where the button leads. Either way the activity finishes,
 * so back never returns to the intro.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.FrameLayout;

import com.viewpagerindicator.CirclePageIndicator;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.ui.fragment.IntroFragment;

/**
 * Intro pages shown on the first launch and from the settings. On the first launch the button goes
 * on to MainActivity; otherwise it only closes the intro.
 */
public class IntroActivity extends BaseActivity {

    /**
     * Intent extra key. When it is absent, getBooleanExtra gives false, so the button only closes
     * the intro.
     */
    public static final String EXTRA_IS_FIRST = "is_first";
    /**
     * Fixed page count: the pager asks for positions 0 to 4, and each position is passed to
     * IntroFragment.newInstance.
     */
    private static final int PAGE_COUNT = 5;

    Toolbar mToolbar;
    FrameLayout mFrameLayout;
    ViewPager mViewPager;
    CirclePageIndicator mCirclePageIndicator;
    Button mIntroButton;

    private boolean mIsFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Read once in onCreate, before initViews builds the click listener that uses it.
        mIsFirst = getIntent().getBooleanExtra(EXTRA_IS_FIRST, false);
        initViews();
    }

    @Override
    protected void initViews() {
        setUpToolbar(mToolbar);
        mViewPager.setAdapter(new IntroPagerAdapter(getSupportFragmentManager()));
        mCirclePageIndicator.setViewPager(mViewPager);
        mIntroButton.setOnClickListener(view -> {
            // On the first launch MainActivity is started before finish, so the app moves on
            // instead of closing.
            if (mIsFirst) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        });
    }

    /**
     * Static, so the adapter holds no reference to the activity.
     */
    private static class IntroPagerAdapter extends FragmentPagerAdapter {

        IntroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position exists yet in
            // the manager. A restored fragment is reused rather than rebuilt.
            return IntroFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }
}

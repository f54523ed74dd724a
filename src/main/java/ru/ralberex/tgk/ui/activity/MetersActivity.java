/*
 * Lets the user enter and submit meter readings for one account, with one pager page per meter.
 * initViews runs from onCreate after injection and asks the presenter to load the account named by
 * EXTRA_ACCOUNT_ID. The result comes back through onMetersLoadSuccess, which also runs again
 * whenever the account-update broadcast arrives while DataHolder has an account. That method
 * builds the pager of MeterFragments, the charge-row list and the step button. onMeterAdd,
 * onMeterDelete and onMeterIncorrect keep mMeterEvents and switch the button between stepping
 * pages and uploading; upload results arrive in onMetersUploadSuccess or onMetersUploadError.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.ChargeRowMeter;
import ru.ralberex.tgk.model.DataHolder;
import ru.ralberex.tgk.model.Meter;
import ru.ralberex.tgk.model.MeterEvent;
import ru.ralberex.tgk.model.Meters;
import ru.ralberex.tgk.presenter.MetersPresenter;
import ru.ralberex.tgk.service.AccountService;
import ru.ralberex.tgk.ui.adapter.MetersAdapter;
import ru.ralberex.tgk.ui.fragment.MeterFragment;
import ru.ralberex.tgk.ui.view.MetersView;

@Deprecated
public class MetersActivity extends BaseActivity implements MetersView {

    public static final String EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID";

    private static final String TAG = MetersActivity.class.getName();

    /**
     * Meters of the loaded account. Each meter's charge rows are reversed in place on load, and
     * showChargeRowsOf indexes this by pager position.
     */
    private Meters mMeters;
    /**
     * Read through a second getMeters call. Each MeterFragment is created from the meter at the
     * same index here.
     */
    private Meters mNotReversedMeters;
    private Account mAccount;
    private MetersAdapter mMetersAdapter;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Entered readings, with one entry per meter id as kept by onMeterAdd. The list is created
     * empty in initViews, before any handler or callback reads it.
     */
    private ArrayList<MeterEvent> mMeterEvents;
    /**
     * Charge rows now shown in the recycler: those of the meter on the selected page.
     */
    private ArrayList<ChargeRowMeter> mChargeRowMeters;
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Count of meters that still need a reading, meaning neither read-only nor past their verify
     * date. Upload is offered once mMeterEvents reaches this size.
     */
    private int mMetersActiveSize;

    @Inject
    MetersPresenter mPresenter;

    @BindView(R.id.meters_toolbar) Toolbar mToolbar;
    @BindView(R.id.meters_toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.meters_recyclerview) RecyclerView mMetersRecyclerView;
    @BindView(R.id.meters_viewpager) ViewPager mMetersViewPager;
    @BindView(R.id.meters_viewpager_indicator) CirclePageIndicator mCirclePageIndicator;
    @BindView(R.id.meters_meter) FrameLayout mMetersLayout;
    @BindView(R.id.meters_text) TextView mMetersText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meters);

        setUpToolbarWithoutFragments(mToolbar);

        // Injection must come before initViews, which uses mPresenter.
        Application.getComponent(this).inject(this);

        initViews();

        // Reruns the load path with the account held in DataHolder each time the update action is
        // broadcast; a null account there is ignored.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (DataHolder.getInstance().getAccount() != null) {
                    Log.i(AccountService.TAG, "MetersActivity.onReceive: success");
                    onMetersLoadSuccess(DataHolder.getInstance().getAccount());
                }
            }
        };
        // Stays registered for the whole life of the activity and is removed in onDestroy.
        registerReceiver(mBroadcastReceiver, new IntentFilter("ru.ralberex.tgk.action.UPDATE_ACCOUNT"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only warns; the load was already requested in initViews and proceeds regardless.
        if (!isOnline()) {
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left_activity, R.anim.exit_to_right_activity);
    }

    @Override
    public void onMetersLoadSuccess(Account account) {
        mAccount = account;
        if (account.getMeters() != null) {
            mMeters = account.getMeters();
            // Starts from the full count and subtracts each meter that takes no reading. Example:
            // four meters, one read-only, one whose verify date is already reached, one with an
            // unparseable date and one with no date leave 4 - 1 - 1 = 2.
            mMetersActiveSize = mMeters.getMeter().size();
            mNotReversedMeters = account.getMeters();
            mMetersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ArrayList<Fragment> fragments = new ArrayList<>();

            Meters meters = account.getMeters();

            for (int i = 0; i < mMeters.getMeter().size(); i++) {
                // Reverses the meter's charge rows in place, so the recycler lists them in the
                // opposite order to how they arrived.
                Collections.reverse(mMeters.getMeter().get(i).getChargeRows());
                moveMonths(mMeters.getMeter().get(i));

                fragments.add(MeterFragment.newInstance(mNotReversedMeters.getMeter().get(i)));

                if (mMeters.getMeter().get(i).isReadOnly()) {
                    mMetersActiveSize--;
                } else {
                    if (mMeters.getMeter().get(i).getVerifyDate() != null) {
                        // The labelled block lets a ParseException skip the date comparison, so a
                        // meter with an unreadable date stays counted as active.
                        hasVerifyDate:
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                            Date date = null;
                            try {
                                date = sdf.parse(mMeters.getMeter().get(i).getVerifyDate());
                            } catch (ParseException e) {
                                break hasVerifyDate;
                            }
                            // A verify date of today or earlier, compared from its midnight,
                            // removes the meter from the count. A future date keeps it.
                            if (new Date().compareTo(date) >= 0) {
                                mMetersActiveSize--;
                            }
                        }
                    }
                }
            }

            // When no meter needs a reading the button is hidden. INVISIBLE keeps its space in the
            // layout.
            if (mMetersActiveSize == 0) {
                mMetersLayout.setVisibility(View.INVISIBLE);
            }
            // The list starts on the first meter, matching pager page 0, and is empty without meters.
            mChargeRowMeters = mMeters.getMeter().isEmpty() ? new ArrayList<>() : mMeters.getMeter().get(0).getChargeRows();
            mMetersAdapter = new MetersAdapter(this, mChargeRowMeters);

            // Change animations are turned off so that swapping rows in showChargeRowsOf redraws
            // without a cross-fade. The cast relies on the recycler's item animator being a
            // SimpleItemAnimator.
            mMetersRecyclerView.setAdapter(mMetersAdapter);
            ((SimpleItemAnimator) mMetersRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            mMetersViewPager.setAdapter(mViewPagerAdapter);
            // A page limit equal to the meter count keeps every MeterFragment alive while swiping,
            // so instantiateItem in the click handlers finds the existing fragment.
            mMetersViewPager.setOffscreenPageLimit(meters.getMeter().size());

            mMetersViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the charge-row list in step with the page the user lands on.
                    showChargeRowsOf(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Step handler: checks the current meter's reading, then moves to the next page unless
            // the pager is already on the last one. onMeterIncorrect and onMeterDelete install the
            // same logic again after onMeterAdd has replaced it.
            mMetersLayout.setOnClickListener(v -> {
                Meter currentMeter = mAccount.getMeters().getMeter().get(mMetersViewPager.getCurrentItem());
                // True for a meter that takes no reading: read-only, or with a verify date already
                // reached. A missing or unparseable date leaves it false.
                boolean isMeterValid = false;
                if (currentMeter.isReadOnly()) {
                    isMeterValid = true;
                } else if (currentMeter.getVerifyDate() != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                    try {
                        Date date = sdf.parse(currentMeter.getVerifyDate());
                        if (new Date().compareTo(date) >= 0) {
                            isMeterValid = true;
                        }
                    } catch (ParseException ignored) {}
                }

                // For a meter that needs a reading, it warns when no reading was entered, or when
                // the reading is not above the end amount of the meter's last charge row. Example:
                // with a last end of 120.5, entering 120.5 or 100 warns and 121 does not. The page
                // advances in every case.
                if (!isMeterValid) {
                    boolean isMeterFound = false;
                    for (int i = 0; i < mMeterEvents.size(); i++) {
                        if (mMeterEvents.get(i).getId().equals(currentMeter.getId())) {
                            if (!currentMeter.getChargeRows().isEmpty() && currentMeter.getChargeRows().get(currentMeter.getChargeRows().size() - 1).getEndAmount() >= mMeterEvents.get(i).getAmount()) {
                                Toast.makeText(this, "Неправильные показания", Toast.LENGTH_SHORT).show();
                            }
                            isMeterFound = true;
                        }
                    }
                    if (!isMeterFound) Toast.makeText(this, "Неправильные показания", Toast.LENGTH_SHORT).show();
                    if (mMetersViewPager.getCurrentItem() != mMetersViewPager.getAdapter().getCount()) {
                        ((MeterFragment) mViewPagerAdapter.instantiateItem(mMetersViewPager, mMetersViewPager.getCurrentItem())).setDecimalEditText();
                    }
                }

                // Advances one page; on the last page the click only validates.
                if ((mMetersViewPager.getCurrentItem() + 1) != mMetersViewPager.getAdapter().getCount()) {
                    mMetersViewPager.setCurrentItem(mMetersViewPager.getCurrentItem() + 1);
                }
            });

            // The indicator is attached only after the pager has its adapter.
            mCirclePageIndicator.setViewPager(mMetersViewPager);


        }
    }

    /**
     * Replaces the recycler's rows with those of the meter at the given page position, which must
     * lie within the meter list.
     */
    private synchronized void showChargeRowsOf(int position) {
        mChargeRowMeters = mMeters.getMeter().get(position).getChargeRows();
        mMetersAdapter.setChargeRowMeters(mChargeRowMeters);
    }

    @Override
    public void onMetersLoadError(Throwable throwable) {
        // Only shows the message; the screen keeps what it already displayed.
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMetersUploadSuccess() {
        dismissDialogProgress();
        Toast.makeText(this, "Показания переданы", Toast.LENGTH_SHORT).show();
        // Closes the screen once the presenter reports a successful upload.
        finish();
    }

    @Override
    public void onMetersUploadError(Throwable throwable) {
        // Hides the progress dialog but leaves the upload handler in place, so another click
        // retries with the same events.
        dismissDialogProgress();
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Records the reading for meter id. It replaces an earlier entry for the same id, so the list
     * holds one entry per meter. Calls are ignored until a load has set mMeters.
     */
    public void onMeterAdd(String id, double amount) {
        Log.i(TAG, "onMeterAdd: ");
        if (mMeters != null) {
            int position = -1;
            for (int i = 0; i < mMeterEvents.size(); i++) {
                if (mMeterEvents.get(i).getId().equals(id)) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                mMeterEvents.get(position).setId(id);
                mMeterEvents.get(position).setAmount(amount);
            } else {
                mMeterEvents.add(new MeterEvent(id, amount));
            }

            // Once every active meter has a reading, the button switches to upload and sends the
            // account and all events through the presenter. Example: with 2 active meters, the
            // second distinct id triggers this, while entering the first id again keeps the size
            // at 1.
            if (mMeterEvents.size() == mMetersActiveSize) {
                mMetersText.setText("Передать показания");
                mMetersLayout.setOnClickListener(v -> {
                    showDialogProgress();
                    mPresenter.onSaveMetersData(mAccount, mMeterEvents);
                });
            }
        }
    }

    /**
     * Puts back the step label and step handler, undoing an upload handler that onMeterAdd may
     * have installed.
     */
    public void onMeterIncorrect() {
        Log.i(TAG, "onMeterIncorrect: ");
        mMetersText.setText("Следующий");
        mMetersLayout.setOnClickListener(v -> {

            Meter currentMeter = mAccount.getMeters().getMeter().get(mMetersViewPager.getCurrentItem());
            boolean isMeterValid = false;
            if (currentMeter.isReadOnly()) {
                isMeterValid = true;
            } else if (currentMeter.getVerifyDate() != null) {
                hasVerifyDate:
                {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                    Date date = null;
                    try {
                        date = sdf.parse(currentMeter.getVerifyDate());
                    } catch (ParseException e) {
                        break hasVerifyDate;
                    }
                    if (new Date().compareTo(date) >= 0) {
                        isMeterValid = true;
                    }
                }
            }

            if (!isMeterValid) {
                boolean isMeterFound = false;
                for (int i = 0; i < mMeterEvents.size(); i++) {
                    if (mMeterEvents.get(i).getId().equals(currentMeter.getId())) {
                        if (!currentMeter.getChargeRows().isEmpty() && currentMeter.getChargeRows().get(currentMeter.getChargeRows().size() - 1).getEndAmount() >= mMeterEvents.get(i).getAmount()) {
                            Toast.makeText(this, "Неправильные показания", Toast.LENGTH_SHORT).show();
                        }
                        isMeterFound = true;
                    }
                }
                if (!isMeterFound) Toast.makeText(this, "Неправильные показания", Toast.LENGTH_SHORT).show();
                if (mMetersViewPager.getCurrentItem() != mMetersViewPager.getAdapter().getCount()) {
                    ((MeterFragment) mViewPagerAdapter.instantiateItem(mMetersViewPager, mMetersViewPager.getCurrentItem())).setDecimalEditText();
                }
            }
            if ((mMetersViewPager.getCurrentItem() + 1) != mMetersViewPager.getAdapter().getCount()) {
                mMetersViewPager.setCurrentItem(mMetersViewPager.getCurrentItem() + 1);
            }
        });

    }

    /**
     * Drops the reading for meter id. When fewer readings than active meters remain, the button
     * goes back to stepping pages.
     */
    public void onMeterDelete(String id) {
        Log.i(TAG, "onMeterDelete: ");
        if (mMeters != null) {
            for (int i = 0; i < mMeterEvents.size(); i++) {
                if (mMeterEvents.get(i).getId().equals(id)) {
                    mMeterEvents.remove(i);
                }
            }

            // Like onMeterAdd, this compares against the count of meters that need a reading.
            if (mMeterEvents.size() != mMetersActiveSize) {
                // Replaces the upload handler with the step handler again.
                mMetersText.setText("Следующий");
                mMetersLayout.setOnClickListener(v -> {

                    Meter currentMeter = mAccount.getMeters().getMeter().get(mMetersViewPager.getCurrentItem());
                    boolean isMeterValid = false;
                    if (currentMeter.isReadOnly()) {
                        isMeterValid = true;
                    } else if (currentMeter.getVerifyDate() != null) {
                        hasVerifyDate:
                        {
                            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                            Date date = null;
                            try {
                                date = sdf.parse(currentMeter.getVerifyDate());
                            } catch (ParseException e) {
                                break hasVerifyDate;
                            }
                            if (new Date().compareTo(date) >= 0) {
                                isMeterValid = true;
                            }
                        }
                    }

                    if (!isMeterValid) {
                        boolean isMeterFound = false;
                        for (int i = 0; i < mMeterEvents.size(); i++) {
                            if (mMeterEvents.get(i).getId().equals(currentMeter.getId())) {
                                if (!currentMeter.getChargeRows().isEmpty() && currentMeter.getChargeRows().get(currentMeter.getChargeRows().size() - 1).getEndAmount() >= mMeterEvents.get(i).getAmount()) {
                                    Toast.makeText(this, "Неправильные показания", Toast.LENGTH_SHORT).show();
                                }
                                isMeterFound = true;
                            }
                        }
                        if (!isMeterFound) Toast.makeText(this, "Неправильные показания", Toast.LENGTH_SHORT).show();
                        if (mMetersViewPager.getCurrentItem() != mMetersViewPager.getAdapter().getCount()) {
                            ((MeterFragment) mViewPagerAdapter.instantiateItem(mMetersViewPager, mMetersViewPager.getCurrentItem())).setDecimalEditText();
                        }
                    }
                    if ((mMetersViewPager.getCurrentItem() + 1) != mMetersViewPager.getAdapter().getCount()) {
                        mMetersViewPager.setCurrentItem(mMetersViewPager.getCurrentItem() + 1);
                    }
                });
            }
        }
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }

    @Override
    protected void initViews() {
        mMetersActiveSize = 0;
        mPresenter.attachView(this);
        mMeterEvents = new ArrayList<>();
        mMetersText.setText("Следующий");
        mPresenter.onMetersLoad(getIntent().getStringExtra(EXTRA_ACCOUNT_ID));
    }

    private void moveMonths(Meter meter) {
    }

    /**
     * Pager adapter over a fixed fragment list. The click handlers take the attached MeterFragment
     * through instantiateItem, since after a reload the pager keeps the fragments it already shows.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> mFragments;

        /**
         * Keeps the caller's list itself, so getItem and getCount follow any later change made to
         * it.
         */
        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

}

/*
 * Shows a banner with a title and an image loaded from a URL, plus a close action. Callers build
 * the launch intent with the static getIntent, which stores both values as extras. onCreate reads
 * the extras back before initViews, which loads the image with Glide using a cross-fade and sets
 * the title text. The close item is handled both by the toolbar's own listener and by the options
 * menu, and either one finishes the activity.
 */
package ru.ralberex.tgk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import butterknife.BindView;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;

public class BannerActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URL = "extra_image_url";
    public static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.banner_toolbar) Toolbar mToolbar;
    @BindView(R.id.banner_text) TextView mBannerText;
    @BindView(R.id.banner_image) ImageView mBannerImage;

    private String mImageUrl;
    private String mTitle;

    public static Intent getIntent(Context context, String title, String imageUrl) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        // The extras are read before initViews because it needs both fields. A missing extra
        // leaves its field null.
        mImageUrl = getIntent().getStringExtra(EXTRA_IMAGE_URL);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        initViews();
    }

    @Override
    protected void initViews() {
        mToolbar.inflateMenu(R.menu.menu_banner);
        // The listener returns false even after finish, so the click is reported as not consumed.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_close) {
                finish();
            }
            return false;
        });

        // Glide ties this request to the activity's lifecycle, so the load is dropped once the
        // activity is destroyed.
        Glide.with(this)
                .load(mImageUrl)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mBannerImage);
        mBannerText.setText(mTitle);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_banner, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item falls through to the superclass handling.
        if (item.getItemId() == R.id.action_close) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

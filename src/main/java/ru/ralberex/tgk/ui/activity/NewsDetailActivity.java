/*
 * Shows one news post whose id arrives as an intent extra. onCreate sets the layout and toolbar,
 * injects the presenter, then initViews attaches this activity to the presenter and asks it to
 * load the post. The presenter answers through the NewsDetailView callbacks: success, error or
 * connection error. On success the text fields are filled at once, and the image is loaded with
 * Glide. The text layout fades in only once the image has loaded or failed.
 */
package ru.ralberex.tgk.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Post;
import ru.ralberex.tgk.presenter.NewsDetailActivityPresenter;
import ru.ralberex.tgk.ui.view.NewsDetailView;

public class NewsDetailActivity extends BaseActivity implements NewsDetailView {


    /**
     * Extras
     */
    public static final String POST_ID = "post_id";


    private static final String TAG = NewsDetailActivity.class.getName();

    @Inject
    NewsDetailActivityPresenter presenter;

    // Views
    @BindView(R.id.fnd_image) ImageView imageView;
    @BindView(R.id.fnd_tv_title) TextView tvTitle;
    @BindView(R.id.fnd_tv_text) TextView tvText;
    @BindView(R.id.fnd_tv_date) TextView tvDate;
    @BindView(R.id.fnd_tv_category) TextView tvCategory;

    @BindView(R.id.news_toolbar) Toolbar mToolbar;
    @BindView(R.id.news_toolbar_title) TextView mToolbarTitle;

    @BindView(R.id.news_scene_container) LinearLayout mSceneContainer;
    @BindView(R.id.news_text_layout) LinearLayout mTextLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news_detail);

        setUpToolbarWithoutFragments(mToolbar);
        // Injection must come before initViews, because initViews calls presenter.attachView and
        // presenter is null until this line runs.
        Application.getComponent(this).inject(this);
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only shows a toast. initViews has already asked for the post, so connection failures
        // also reach onConnectionError through the presenter.
        if (!isOnline())
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() { // override default animations
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, replacing the default exit
        // animation with the left/right slide pair.
        overridePendingTransition(R.anim.enter_from_left_activity, R.anim.exit_to_right_activity);
    }

    @Override
    protected void initViews() {
        presenter.attachView(this);

        // getStringExtra returns null when the extra is absent. The null is passed on to the
        // presenter as is.
        String postId = getIntent().getStringExtra(POST_ID);
        presenter.loadPost(postId);
    }


    @Override
    public void onLoadPostSuccess(Post post) {
        Log.i(TAG, "onLoadPostSuccess: title: " + post.getTitle());

        tvTitle.setText(post.getTitle());
        tvText.setText(post.getText());
        tvDate.setText(post.getFormattedCreatedAt());
        tvCategory.setText(post.getCategory());

        // Both listener methods return false, so Glide still puts the loaded image or its failure
        // drawable into imageView. The listener only decides when the text appears.
        Glide.with(this)
                .load(post.getImageUrl())
                .transition(new DrawableTransitionOptions().crossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // With no image the text fades in at once. On success a 250 ms delay lets
                        // the image cross-fade start before the text.
                        animateText(0);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        animateText(250);
                        return false;
                    }
                })
                .into(imageView);

    }

    /**
     * beginDelayedTransition records the scene's current state, and the setVisibility that follows
     * is animated as a fade limited to mTextLayout. Reversing the two calls would show the text
     * with no animation. For example, afterDelay 250 starts the fade at 250 ms and ends it at 750
     * ms, since the duration is 500.
     */
    private void animateText(int afterDelay) {
        Log.i(TAG, "animateText: ");
        Transition fade = new Fade();
        fade.setStartDelay(afterDelay);
        fade.setDuration(500);
        fade.addTarget(mTextLayout);
        TransitionManager.beginDelayedTransition(mSceneContainer, fade);
        mTextLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadPostError(Throwable t) {
        // The error is only logged. No message is shown to the user, and this path never reveals
        // the text layout.
        Log.e(TAG, "onLoadPostError: " + t.getMessage());
    }

    @Override
    public void onConnectionError() {
        noInternetConnection();
    }
}

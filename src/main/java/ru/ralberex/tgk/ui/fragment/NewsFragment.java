/*
 * Shows a paged news list and opens a detail screen for a tapped post. onCreateView injects the
 * fragment and attaches it to the NewsPresenter. initViews builds the list and requests page 0,
 * and a scroll listener asks for the next page once the user nears the end. The presenter answers
 * through the NewsView callbacks, and each successful page is appended to the list shown by the
 * adapter.
 */
package ru.ralberex.tgk.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.Post;
import ru.ralberex.tgk.presenter.NewsPresenter;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.activity.NewsDetailActivity;
import ru.ralberex.tgk.ui.adapter.NewsAdapter;
import ru.ralberex.tgk.ui.view.NewsView;

public class NewsFragment extends BaseFragment implements NewsView {

    private static final String TAG = NewsFragment.class.getName();

    RecyclerView mRecyclerView;

    @Inject NewsPresenter mPresenter;

    private List<Post> posts;
    private NewsAdapter adapter;

    private LinearLayoutManager mLayoutManager;

    /**
     * Scroll paging state: previousTotal is the item count seen when the last request settled,
     * loading blocks new requests until that count grows, and visibleThreshold is how close to the
     * end the next page is requested.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    private int visibleThreshold = 3;
    int firstVisibleItem, visibleItemCount, totalItemCount;
    int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before attachView, because it is what sets mPresenter.
        Application.getComponent(getActivity()).inject(this);

        mPresenter.attachView(this);
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    protected void initViews() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setTitle("Новости");
        }

        posts = new ArrayList<>();
        adapter = new NewsAdapter(posts);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = mRecyclerView.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                // A request counts as finished only when the item count grows. If a page comes
                // back empty, the count stays the same, loading stays true and no further pages
                // are requested.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Requests the next page when the items beyond the visible ones are within three
                // of the first visible position. With 20 items, 5 visible and the first visible at
                // 13, 20 - 5 = 15 <= 16, which triggers page 1.
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached
                    page++;
                    mPresenter.loadNews(page);

                    loading = true;
                }
            }
        });

        adapter.setOnItemClickListener(post -> {
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            // NewsDetailActivity receives the post's object id under this key.
            intent.putExtra("post_id", post.getObjectId());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_right_activity, R.anim.exit_to_left_activity);
        });

        // A rebuilt view starts again from page 0.
        page = 0;
        // previousTotal and loading are reset as well, so the new, empty list can start paging
        // from scratch.
        previousTotal = 0;
        loading = true;
        mPresenter.loadNews(0);
    }

    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public void onLoadNewsSuccess(List<Post> posts) {
        // Pages that arrive after the fragment has left its activity are dropped.
        if (getActivity() != null) {
            Log.i(TAG, "onLoadNewsSuccess: posts.size() = " + posts.size());
            Log.e(TAG, "post " + page + " post " + posts.size() + (posts.isEmpty() ? "" : " " + posts.get(0).getTitle()));

            // The parameter shadows the field. this.posts is the list handed to the adapter, so
            // the page is appended rather than replacing earlier ones.
            this.posts.addAll(posts);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadNewsError(Throwable e) {
        Log.i(TAG, "onLoadNewsError: " + e.getMessage());
    }

    @Override
    public void onConnectionError() {
        Log.i(TAG, "onConnectionError: ");
        noInternetConnection();
    }
}

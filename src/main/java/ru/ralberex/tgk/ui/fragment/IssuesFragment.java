/*
 * Lists the user's issues. The presenter is injected and attached before the layout is inflated.
 * initViews sets the screen title, builds an empty list with click handling and asks the presenter
 * to load. The presenter answers through the two IssuesView callbacks. Tapping an item opens its
 * detail screen by object id, and the new-issue area opens the creation screen.
 */
package ru.ralberex.tgk.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseFragment;
import ru.ralberex.tgk.model.Issue;
import ru.ralberex.tgk.presenter.IssuesPresenter;
import ru.ralberex.tgk.ui.activity.CreateIssueActivity;
import ru.ralberex.tgk.ui.activity.IssueDetailActivity;
import ru.ralberex.tgk.ui.activity.MainActivity;
import ru.ralberex.tgk.ui.adapter.IssuesAdapter;
import ru.ralberex.tgk.ui.view.IssuesView;

public class IssuesFragment extends BaseFragment implements IssuesView {

    @Inject
    IssuesPresenter mPresenter;

    RecyclerView mIssuesRecyclerView;
    FrameLayout mNewIssueFrameLayout;

    private LinearLayoutManager mLayoutManager;
    private IssuesAdapter adapter;

    public static IssuesFragment newInstance() {
        return new IssuesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // mPresenter stays null until this injection runs, so it has to come before any presenter
        // call. It is repeated each time the view is created.
        Application.getComponent(getActivity()).inject(this);
        mPresenter.attachView(this);

        return inflater.inflate(R.layout.fragment_issues, container, false);
    }

    @Override
    protected void initViews() {
        if (getActivity() != null) {
            // This cast requires the host activity to be a MainActivity.
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.setTitle("Мои заявки");
        }

        // The adapter starts with an empty list, and loaded issues are handed to it later in
        // onIssuesLoadSuccess.
        adapter = new IssuesAdapter(new ArrayList<Issue>());
        mLayoutManager = new LinearLayoutManager(getContext());
        mIssuesRecyclerView.setLayoutManager(mLayoutManager);
        mIssuesRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(issue ->
                startActivity(IssueDetailActivity.getIntent(getActivity(), issue.getObjectId())));

        mNewIssueFrameLayout.setOnClickListener(view ->
                startActivity(CreateIssueActivity.getIntent(getActivity())));

        mPresenter.loadIssues();
    }

    @Override
    public void onIssuesLoadSuccess(List<Issue> issues) {
        // Results that arrive after the fragment has left its activity are dropped instead of
        // touching the adapter.
        if (getActivity() != null) {
            adapter.addItems(issues);
        }
    }

    @Override
    public void onIssuesLoadError(Throwable error) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

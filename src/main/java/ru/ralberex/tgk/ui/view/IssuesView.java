/*
 * Receives a loaded list of issues, or the error that stopped the load.
 */
package ru.ralberex.tgk.ui.view;

import java.util.List;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Issue;

public interface IssuesView extends BaseView {

    void onIssuesLoadSuccess(List<Issue> issues);

    void onIssuesLoadError(Throwable e);
}

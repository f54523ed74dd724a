/*
 * Receives an issue and its list of response files as two separate loads, each with its own error
 * callback.
 */
package ru.ralberex.tgk.ui.view;

import java.util.List;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Issue;
import ru.ralberex.tgk.model.ResponseFiles;

public interface IssueDetailView extends BaseView {

    void onLoadIssueSuccess(Issue issue);
    void onLoadResponseFilesSuccess(List<ResponseFiles> result);


    void onLoadIssueError(Throwable e);

    void onLoadResponseFilesError(Throwable e);

}

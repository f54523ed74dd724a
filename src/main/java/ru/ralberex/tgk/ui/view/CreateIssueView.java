/*
 * Callbacks for an issue form: loaded form data, the outcome of uploading an issue, and showing or
 * hiding progress.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.CreateIssue;
import ru.ralberex.tgk.model.IssueType;

public interface CreateIssueView extends BaseView {

    void onLoadSuccess(CreateIssue items);

    void onIssueUploadSuccess(IssueType result);

    void showProgress();

    void hideProgress();

    void onLoadError(Throwable e);

    void onIssueUploadError(Throwable e);
}

/*
 * Reports results of linking a user, passing back an id, and of retrying an SMS.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;

public interface LinkingSmsView extends BaseView {

    void onLinkUserSuccess(String id);

    void onLinkUserError(Throwable throwable);

    void onSmsRetrySuccess(String type);

    void onSmsRetryError(Throwable throwable);
}

/*
 * Callbacks that tell a screen whether uploading meters or loading an account's meter data
 * succeeded or failed.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Account;

public interface AddMeterView extends BaseView {


    void onMetersUploadSuccess();


    void onMetersLoadSuccess(Account account);


    void onMetersUploadError(Throwable e);


    void onMetersLoadError(Throwable e);
}

/*
 * Meter callbacks: an upload and an account load, each reported as success or as an error.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Account;

public interface MetersView extends BaseView {


    void onMetersUploadSuccess();


    void onMetersLoadSuccess(Account account);


    void onMetersUploadError(Throwable e);


    void onMetersLoadError(Throwable e);


}

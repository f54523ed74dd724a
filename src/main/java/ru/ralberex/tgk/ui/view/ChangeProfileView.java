/*
 * Both callbacks carry a requestId naming which profile change request the result or error belongs
 * to.
 */
package ru.ralberex.tgk.ui.view;

import com.parse.ParseUser;

import ru.ralberex.tgk.base.BaseView;

public interface ChangeProfileView extends BaseView {

    void onChangeProfileSuccess(ParseUser result, int requestId);

    void onChangeProfileError(Throwable throwable, int requestId);

}

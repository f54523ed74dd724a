/*
 * Reports a phone lookup for account linking: a found model, an error, or a phone with no existing
 * match.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.LinkingModel;

public interface LinkingAccountView extends BaseView {

    void onGetPhoneSuccess(LinkingModel phoneModel);

    void onGetPhoneError(Throwable throwable);

    void onGetPhoneNonExist(String phone, LinkingModel model);
}

/*
 * Receives the result of loading an agreement: the loaded Agreement or the error.
 */
package ru.ralberex.tgk.ui.view;

import ru.ralberex.tgk.base.BaseView;
import ru.ralberex.tgk.model.Agreement;

public interface AgreementView extends BaseView {

    void onAgreementLoadSuccess(Agreement agreement);


    void onAgreementLoadError(Throwable e);
}

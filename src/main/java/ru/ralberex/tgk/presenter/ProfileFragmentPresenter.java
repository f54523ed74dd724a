/*
 * Loads one account by id and creates an invoice linked to an account, both through ParseManager,
 * and reports to a ProfileDetailView. Both calls share one pipeline: work on an io thread, results
 * on the main thread, inherited onError and onRetryWhen handling. Failures are then split three
 * ways into connection error, relogin or account load error.
 */
package ru.ralberex.tgk.presenter;

import javax.inject.Inject;

import ru.ralberex.tgk.base.BasePresenter;
import ru.ralberex.tgk.manager.ParseManager;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.Invoice;
import ru.ralberex.tgk.ui.view.ProfileDetailView;
import ru.ralberex.tgk.utils.ThrowableUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileFragmentPresenter extends BasePresenter<ProfileDetailView> {

    @Inject
    public ProfileFragmentPresenter(ParseManager parseManager) {
        mParseManager = parseManager;
    }

    public void loadAccount(String accountId) {
        mParseManager.getAccountById(accountId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(account ->
                                getView().onAccountLoadSuccess(account)
                        , e -> {
                            // Checked first against a fixed message text; a null message fails the
                            // equals and falls through to the session check.
                            if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(e.getMessage())) {
                                getView().onConnectionError();
                            } else if (ThrowableUtils.isSessionInvalidThrowable(e)) {
                                getView().onRelogin();
                            } else {
                                getView().onAccountLoadError(e);
                            }
                        }
                );
    }

    /**
     * The invoice is built locally with only the account link set before saving. The saved object
     * passed to the success callback is ignored, and the view only hears that it succeeded.
     */
    public void createInvoice(Account account) {
        Invoice invoice = new Invoice();
        invoice.put(Invoice.KEY_LINK_ID, account);
        mParseManager.saveInvoice(invoice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(this::onError)
                .retryWhen(this::onRetryWhen)
                .subscribe(invoiceSaved -> getView().onInvoiceCreateSuccess(),
                        e -> {
                            if ("\u041f\u0440\u043e\u0431\u043b\u0435\u043c\u044b \u0441 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c".equals(e.getMessage())) {
                                getView().onConnectionError();
                            } else if (ThrowableUtils.isSessionInvalidThrowable(e)) {
                                getView().onRelogin();
                            } else {
                                // Save failures that are neither connection nor session errors are
                                // reported through the account load error callback, the same one
                                // loadAccount uses.
                                getView().onAccountLoadError(e);
                            }
                        });
    }
}

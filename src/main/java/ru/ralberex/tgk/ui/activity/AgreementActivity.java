/*
 * Shows the user agreement text. After the layout and toolbar are set and dependencies are
 * injected, initViews sets the title, attaches the activity to the presenter and requests the
 * agreement. The presenter answers through the success, error or connection-error callback.
 */
package ru.ralberex.tgk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import ru.ralberex.tgk.Application;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.model.Agreement;
import ru.ralberex.tgk.presenter.AgreementPresenter;
import ru.ralberex.tgk.ui.view.AgreementView;

public class AgreementActivity extends BaseActivity implements AgreementView {

    @Inject
    AgreementPresenter mPresenter;
    @BindView(R.id.agreement_toolbar)
    Toolbar mAgreementToolbar;
    @BindView(R.id.agreement_toolbar_title)
    TextView mAgreementToolbarTitle;
    @BindView(R.id.agreement_text)
    TextView mAgreementText;

    /**
     * Log tag used for load errors.
     */
    private static final String TAG = AgreementActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        setUpToolbarWithoutFragments(mAgreementToolbar);
        // Injection must come before initViews, which uses mPresenter.
        Application.getComponent(this).inject(this);
        initViews();
    }

    @Override
    public void onConnectionError() {
        // Connection problems are handled by the base activity's shared handler.
        noInternetConnection();
    }

    @Override
    public void onAgreementLoadSuccess(Agreement agreement) {
        mAgreementText.setText(agreement.getText());

    }

    @Override
    public void onAgreementLoadError(Throwable throwable) {
        // A load error is only logged; the text view keeps whatever the layout gave it.
        Log.i(TAG, "onAgreementLoadError: ");
    }

    @Override
    protected void initViews() {
        mAgreementToolbarTitle.setText("Пользовательское соглашение");
        mPresenter.attachView(this);
        mPresenter.getAgreement();
    }
}

package ru.ralberex.tgk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.ui.fragment.LinkingAccountFragment;

/**
 * Hosts the account linking steps in R.id.account_container, starting with the account step. The
 * steps replace each other with back stack, and the SMS step finishes this activity with RESULT_OK.
 */
public class AccountActivity extends BaseActivity {

    @BindView(R.id.account_toolbar)
    Toolbar mAccountToolbar;
    @BindView(R.id.account_toolbar_title)
    TextView mAccountToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        setUpToolbarWithoutFragments(mAccountToolbar);
        initViews();
        // After re-creation the fragment manager restores the current step itself.
        if (savedInstanceState == null) {
            replaceFragment(R.id.account_container, new LinkingAccountFragment());
        }
    }

    @Override
    protected void initViews() {
        mAccountToolbarTitle.setText(R.string.account_title);
    }
}

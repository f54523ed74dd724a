package ru.ralberex.tgk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;
import ru.ralberex.tgk.ui.fragment.LoginFragment;

/**
 * Hosts the login, registration and password reset fragments in auth_container. Login or
 * registration ends it with RESULT_OK; back on the login screen cancels.
 */
public class AuthActivity extends BaseActivity {

    Toolbar mAuthToolbar;
    TextView mTitleToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        initViews();
        // A restored activity keeps the fragments the manager brings back.
        if (savedInstanceState == null) {
            replaceFragment(R.id.auth_container, new LoginFragment());
        }
    }

    @Override
    protected void initViews() {
        setUpToolbarWithoutFragments(mAuthToolbar);
    }

    /**
     * Takes a String, so this overloads Activity.setTitle(CharSequence) and writes to the toolbar
     * TextView.
     */
    public void setTitle(String title) {
        mTitleToolbar.setText(title);
    }
}

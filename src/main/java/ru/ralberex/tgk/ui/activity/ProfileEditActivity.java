/*
 * Screen for editing the profile: it inflates activity_profile_edit, passes its toolbar to the
 * base class for setup, and plays a left-to-right slide when the user leaves with Back. Its two
 * view fields are filled by ProfileEditActivity_ViewBinding from the layout ids.
 */
package ru.ralberex.tgk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import ru.ralberex.tgk.R;
import ru.ralberex.tgk.base.BaseActivity;

public class ProfileEditActivity extends BaseActivity {

    Toolbar mToolbar;
    TextView mToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        setUpToolbarWithoutFragments(mToolbar);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed after the back press has been handled so that the slide applies to the closing
        // transition: the screen below enters from the left and this one exits to the right.
        overridePendingTransition(R.anim.enter_from_left_activity, R.anim.exit_to_right_activity);
    }

    public void setToolbarTitle(String title) {
        // Needs mToolbarTitle to be bound already; until the binding runs the field is null.
        mToolbarTitle.setText(title);
    }

}

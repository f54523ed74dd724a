/*
 * Wires a LoginFragment to its inflated layout with Butter Knife. The constructor looks up each
 * required view by id, casts it into the fragment's fields and attaches debounced click listeners
 * to the forget_login text view and the sign-up button. unbind reverses this exactly once: it
 * nulls the fields and detaches those two listeners, and a second call throws.
 */
package ru.ralberex.tgk.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.ralberex.tgk.R;

public class LoginFragment_ViewBinding implements Unbinder
{
    private LoginFragment target;

    /**
     * Kept only so that unbind can remove the click listener; the matching field on the fragment
     * is nulled separately.
     */
    private View mForgetPasswordView;

    private View mSignUpView;

    public LoginFragment_ViewBinding(LoginFragment target, View source)
    {
        this.target = target;

        // Reused for the two views that need both a field and a click listener, so each raw view
        // is looked up once and then cast.
        View view;
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout_login, "field 'mParentLayout'", LinearLayout.class);
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_login, "field 'mPhoneEditText'", EditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_login, "field 'mPasswordEditText'", EditText.class);
        // The description names both the field and the click method, so a failed lookup reports
        // every binding that needed this id.
        view = Utils.findRequiredView(source, R.id.forget_login, "field 'mForgetPasswordTextView' and method 'onResetPasswordClicked'");
        target.mForgetPasswordTextView = Utils.castView(view, R.id.forget_login, "field 'mForgetPasswordTextView'", TextView.class);
        mForgetPasswordView = view;
        // The listener captures the constructor's target parameter rather than the field, so it
        // keeps calling the fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onResetPasswordClicked();
            }
        });
        target.mSignInButton = Utils.findRequiredViewAsType(source, R.id.sign_in_login, "field 'mSignInButton'", Button.class);
        view = Utils.findRequiredView(source, R.id.sign_up_login, "field 'mSignUpButton' and method 'onSignUpClicked'");
        target.mSignUpButton = Utils.castView(view, R.id.sign_up_login, "field 'mSignUpButton'", Button.class);
        mSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onSignUpClicked();
            }
        });
        target.mPhoneTil = Utils.findRequiredViewAsType(source, R.id.phone_til_login, "field 'mPhoneTil'", TextInputLayout.class);
        target.mPasswordTil = Utils.findRequiredViewAsType(source, R.id.password_til_login, "field 'mPasswordTil'", TextInputLayout.class);
    }

    @Override
    public void unbind()
    {
        LoginFragment target = this.target;
        // Guards against a double unbind; the target is nulled before anything else, so a repeated
        // call always stops here.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mParentLayout = null;
        target.mPhoneEditText = null;
        target.mPasswordEditText = null;
        target.mForgetPasswordTextView = null;
        target.mSignInButton = null;
        target.mSignUpButton = null;
        target.mPhoneTil = null;
        target.mPasswordTil = null;

        // Without this the view would keep a listener that still calls into the fragment.
        mForgetPasswordView.setOnClickListener(null);
        mForgetPasswordView = null;

        mSignUpView.setOnClickListener(null);
        mSignUpView = null;
    }
}

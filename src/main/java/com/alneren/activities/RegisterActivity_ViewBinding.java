/*
 * Connects RegisterActivity's registration form to its layout. The constructor finds each view
 * under a given root and stores it in the matching activity field. It also attaches listeners that
 * pass text edits, the terms checkbox toggle and clicks to the activity's handler methods. Views
 * that get a listener are kept in this object's own fields along with their watchers, because
 * unbind needs those same instances to detach them. The constructor runs once after the activity's
 * layout is set, and unbind may run at most once after that.
 */
package com.alneren.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

/**
 * Holds the activity it serves, plus every view it attached a listener to. The target field is
 * null only after unbind, and that is how a second unbind call is detected.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Each view and watcher pair is kept so unbind can pass removeTextChangedListener the exact
     * watcher that was added. Removing a new watcher instance would leave the original one
     * attached and still calling the activity.
     */
    private View etUserNameView;
    private TextWatcher etUserNameWatcher;
    private View etEmailView;
    private TextWatcher etEmailWatcher;
    private View etMobileView;
    private TextWatcher etMobileWatcher;
    private View etPasswordView;
    private TextWatcher etPasswordWatcher;
    private View etCouponCodeView;
    private TextWatcher etCouponCodeWatcher;
    /**
     * These views got only a click or checked-change listener, so only the view is kept. Unbind
     * clears those listeners by setting them to null.
     */
    private View tvTandCView;
    private View text2View;
    private View tvCouponCodeView;
    private View ivLoginView;
    private View ivGmailView;
    private View ivFacebookView;
    private View ivPasswordInfoView;

    /**
     * Searches from the window's decor view, so every id is looked up across the whole window
     * content. The activity's content view must already be set, or the required lookups below
     * throw.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView throws an IllegalStateException that names the field or method if the
     * id is missing from the layout. Each castView throws if the view is not the expected class.
     * So a layout change that drops or retypes one of these views fails at bind time, not on first
     * use.
     */
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // The local variable is reused for every lookup that also needs a listener. It is copied
        // into the matching field before the next lookup overwrites it.
        View view;
        // The layout id (etUsreName) and the activity field (etUserName) are spelled differently,
        // so renaming either one needs the matching change here.
        view = Utils.findRequiredView(source, R.id.etUsreName, "field 'etUserName' and method 'onetUsreNameTextChanged'");
        target.etUserName = Utils.castView(view, R.id.etUsreName, "field 'etUserName'", AppCompatEditText.class);
        etUserNameView = view;
        // Only onTextChanged forwards to the activity. It fires on every edit, including text set
        // from code, and the handler gets none of the change details.
        etUserNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onetUsreNameTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etUserNameWatcher);
        view = Utils.findRequiredView(source, R.id.etEmail, "field 'etEmail' and method 'onetEmailTextChanged'");
        target.etEmail = Utils.castView(view, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
        etEmailView = view;
        etEmailWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onetEmailTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etEmailWatcher);
        view = Utils.findRequiredView(source, R.id.etMobile, "field 'etMobile' and method 'onetMobileTextChanged'");
        // Unlike the other inputs, the mobile field is cast to plain EditText, so the activity's
        // field must be of a type that accepts an EditText.
        target.etMobile = Utils.castView(view, R.id.etMobile, "field 'etMobile'", EditText.class);
        etMobileView = view;
        etMobileWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onetMobileTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etMobileWatcher);
        view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onetPasswordTextChanged'");
        target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
        etPasswordView = view;
        etPasswordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onetPasswordTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etPasswordWatcher);
        view = Utils.findRequiredView(source, R.id.etCouponCode, "field 'etCouponCode' and method 'onetCouponCodeTextChanged'");
        target.etCouponCode = Utils.castView(view, R.id.etCouponCode, "field 'etCouponCode'", AppCompatEditText.class);
        etCouponCodeView = view;
        etCouponCodeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onetCouponCodeTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(etCouponCodeWatcher);
        // The sign-up button is bound as a RelativeLayout field, and no click listener is attached
        // to it here.
        target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btnSignUp, "field 'btnSignUp'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tvTandC, "field 'tvTandC' and method 'ontvTandCChanged'");
        // Although named like a text view, tvTandC is cast to CheckBox. The listener forwards
        // every checked-state change, both on and off, but drops the new state, so the handler
        // must read it from the field.
        target.tvTandC = Utils.castView(view, R.id.tvTandC, "field 'tvTandC'", CheckBox.class);
        tvTandCView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.ontvTandCChanged();
            }
        });
        view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'ontext2Click'");
        target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
        text2View = view;
        // DebouncingOnClickListener ignores a click that arrives right after another debounced
        // click. A quick double tap therefore runs ontext2Click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontext2Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCouponCode, "field 'tvCouponCode' and method 'onTvCouponCodeClick'");
        target.tvCouponCode = Utils.castView(view, R.id.tvCouponCode, "field 'tvCouponCode'", TextView.class);
        tvCouponCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvCouponCodeClick();
            }
        });
        // These views are only assigned to the activity. Nothing in this class listens to them or
        // keeps its own reference to them.
        target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
        target.tvOr = Utils.findRequiredViewAsType(source, R.id.tvOr, "field 'tvOr'", TextView.class);
        target.tvTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", TextView.class);
        target.tvEmailErrorText = Utils.findRequiredViewAsType(source, R.id.tvEmailErrorText, "field 'tvEmailErrorText'", TextView.class);
        target.tvMobileErrorText = Utils.findRequiredViewAsType(source, R.id.tvMobileErrorText, "field 'tvMobileErrorText'", TextView.class);
        target.tvUserNameErrorText = Utils.findRequiredViewAsType(source, R.id.tvUserNameErrorText, "field 'tvUserNameErrorText'", TextView.class);
        target.tvPasswordErrorText = Utils.findRequiredViewAsType(source, R.id.tvPasswordErrorText, "field 'tvPasswordErrorText'", TextView.class);
        target.tvCouponCodeErrorText = Utils.findRequiredViewAsType(source, R.id.tvCouponCodeErrorText, "field 'tvCouponCodeErrorText'", TextView.class);
        target.tv_regandplay = Utils.findRequiredViewAsType(source, R.id.tv_regandplay, "field 'tv_regandplay'", TextViewOutline.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextViewOutline.class);
        // The four image buttons have no activity field; their descriptions name only the handler.
        // Each view is stored solely so unbind can clear its click listener.
        view = Utils.findRequiredView(source, R.id.ivLogin, "method 'onivExistingUserClick'");
        ivLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivExistingUserClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGmail, "method 'onivGoogleClick'");
        ivGmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivGoogleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFacebook, "method 'onivFacebookClick'");
        ivFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivFacebookClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPasswordInfo, "method 'onivPasswordInfoClick'");
        ivPasswordInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivPasswordInfoClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target and then clearing it makes a second unbind throw, instead of writing
        // nulls into an activity that was already released.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the old view tree, so the
        // views can be collected even while the activity object lives on.
        target.etUserName = null;
        target.etEmail = null;
        target.etMobile = null;
        target.etPassword = null;
        target.etCouponCode = null;
        target.btnSignUp = null;
        target.tvTandC = null;
        target.text2 = null;
        target.tvCouponCode = null;
        target.tvWelcome = null;
        target.tvOr = null;
        target.tvTermsAndConditions = null;
        target.tvEmailErrorText = null;
        target.tvMobileErrorText = null;
        target.tvUserNameErrorText = null;
        target.tvPasswordErrorText = null;
        target.tvCouponCodeErrorText = null;
        target.tv_regandplay = null;
        target.tv_login = null;

        ((TextView) etUserNameView).removeTextChangedListener(etUserNameWatcher);
        // After the original watcher is removed, edits in this field no longer reach the activity.
        // The steps that follow do the same for each remaining input.
        etUserNameWatcher = null;
        etUserNameView = null;
        ((TextView) etEmailView).removeTextChangedListener(etEmailWatcher);
        etEmailWatcher = null;
        etEmailView = null;
        ((TextView) etMobileView).removeTextChangedListener(etMobileWatcher);
        etMobileWatcher = null;
        etMobileView = null;
        ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
        etPasswordWatcher = null;
        etPasswordView = null;
        ((TextView) etCouponCodeView).removeTextChangedListener(etCouponCodeWatcher);
        etCouponCodeWatcher = null;
        etCouponCodeView = null;
        ((CompoundButton) tvTandCView).setOnCheckedChangeListener(null);
        tvTandCView = null;
        // The anonymous click listeners each capture the activity. Replacing them with null stops
        // these views from calling into it and from keeping it reachable.
        text2View.setOnClickListener(null);
        text2View = null;
        tvCouponCodeView.setOnClickListener(null);
        tvCouponCodeView = null;
        ivLoginView.setOnClickListener(null);
        ivLoginView = null;
        ivGmailView.setOnClickListener(null);
        ivGmailView = null;
        ivFacebookView.setOnClickListener(null);
        ivFacebookView = null;
        ivPasswordInfoView.setOnClickListener(null);
        ivPasswordInfoView = null;
    }
}

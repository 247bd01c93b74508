/*
 * Connects LoginActivity's layout views to its fields and sends their text, click and check-change
 * events to its handler methods. The constructor looks up each view by id in a root view and
 * stores it in the activity's field. For each view it listens to, it also keeps a private
 * reference and, for edit texts, the watcher instance. unbind() later uses those references to
 * detach the same listeners and clear the fields. Create this binding once, after the layout is in
 * place, and call unbind() once; a second call throws.
 */
package com.alneren.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a repeated unbind() is detected.
   */
  private LoginActivity target;

  private View etUserNameView;

  /**
   * Held so unbind() can pass the identical watcher object to removeTextChangedListener, which
   * removes only that instance.
   */
  private TextWatcher etUserNameTextWatcher;

  private View etPasswordView;

  private TextWatcher etPasswordTextWatcher;

  private View tvForgotView;

  private View cbRememberView;

  private View btnRegisterView;

  private View btnLoginView;

  private View tvTermsAndConditionsView;

  private View ivGmailView;

  private View ivFacebookView;

  private View tvTrueCallerView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's whole decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing, findRequiredView throws, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.etUsreName, "field 'etUserName' and method 'onetUsreNameTextChanged'");
    target.etUserName = Utils.castView(view, R.id.etUsreName, "field 'etUserName'", AppCompatEditText.class);
    // The raw view is kept separately because the target's field is nulled in unbind() before the
    // listeners are removed.
    etUserNameView = view;
    etUserNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards to the activity; beforeTextChanged and afterTextChanged are
        // left empty.
        target.onetUsreNameTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etUserNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onetPasswordTextChanged'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.tvForgot, "field 'tvForgot' and method 'ontvForgotClick'");
    target.tvForgot = Utils.castView(view, R.id.tvForgot, "field 'tvForgot'", TextView.class);
    tvForgotView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so ontvForgotClick runs once for a
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvForgotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbRemember, "field 'cbRemember' and method 'oncbRememberChanged'");
    target.cbRemember = Utils.castView(view, R.id.cbRemember, "field 'cbRemember'", CheckBox.class);
    cbRememberView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The checked state is not passed on; the handler must read cbRemember itself.
        target.oncbRememberChanged();
      }
    });
    // These four views have no listeners, so one find-and-cast call is enough and no private
    // reference is needed for unbind().
    target.tvUserNameErrorText = Utils.findRequiredViewAsType(source, R.id.tvUserNameErrorText, "field 'tvUserNameErrorText'", TextView.class);
    target.tvPasswordErrorText = Utils.findRequiredViewAsType(source, R.id.tvPasswordErrorText, "field 'tvPasswordErrorText'", TextView.class);
    target.tv_loginandplay = Utils.findRequiredViewAsType(source, R.id.tv_loginandplay, "field 'tv_loginandplay'", TextViewOutline.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextViewOutline.class);
    // Only the click handler is bound here; the activity has no field for btnRegister, and the
    // view is kept only for detaching.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'ontvNewUserClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvNewUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onbtnLoginClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTermsAndConditions, "method 'ontvTermsAndConditionsClick'");
    tvTermsAndConditionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvTermsAndConditionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGmail, "method 'onivGmailClick'");
    ivGmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivGmailClick();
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
    view = Utils.findRequiredView(source, R.id.tvTrueCaller, "method 'ontvTrueCallerClick'");
    tvTrueCallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvTrueCallerClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard above holds even if a later step throws.
    this.target = null;

    // Drops the activity's references to the views it was given in the constructor.
    target.etUserName = null;
    target.etPassword = null;
    target.tvForgot = null;
    target.cbRemember = null;
    target.tvUserNameErrorText = null;
    target.tvPasswordErrorText = null;
    target.tv_loginandplay = null;
    target.tv_register = null;

    ((TextView) etUserNameView).removeTextChangedListener(etUserNameTextWatcher);
    // The watcher removed on the previous line is the exact one added in the constructor; both
    // references are dropped afterwards.
    etUserNameTextWatcher = null;
    etUserNameView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity.
    tvForgotView.setOnClickListener(null);
    tvForgotView = null;
    ((CompoundButton) cbRememberView).setOnCheckedChangeListener(null);
    cbRememberView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvTermsAndConditionsView.setOnClickListener(null);
    tvTermsAndConditionsView = null;
    ivGmailView.setOnClickListener(null);
    ivGmailView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    tvTrueCallerView.setOnClickListener(null);
    tvTrueCallerView = null;
  }
}

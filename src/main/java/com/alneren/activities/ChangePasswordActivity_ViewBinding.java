/*
 * Binds the change-password screen's views to fields of a ChangePasswordActivity and routes their
 * events to its handler methods, using Butter Knife's Unbinder contract. The constructor looks up
 * each required view under the given root, casts it into the activity's field and, for six views,
 * attaches a listener: a TextWatcher on each of the three password inputs and a click listener on
 * the info icon, submit button and close icon. Those views and watchers are also kept in this
 * object's own fields so that unbind can detach exactly what was attached. unbind must run at most
 * once; it clears the activity's fields and removes every listener.
 */
package com.alneren.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Each view is held here as well as in the activity, because unbind clears the activity's fields
   * before it detaches the listeners and still needs these references.
   */
  private View currentPasswordView;
  private TextWatcher currentPasswordTextWatcher;
  private View newPasswordView;
  private TextWatcher newPasswordTextWatcher;
  private View confirmPasswordView;
  private TextWatcher confirmPasswordTextWatcher;
  private View passwordInfoView;
  private View submitView;
  private View closePopupView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and handler in that error message.
    view = Utils.findRequiredView(source, R.id.etCurrentPassword, "field 'etCurrentPassword' and method 'onetCurrentPasswordTextChanged'");
    target.etCurrentPassword = Utils.castView(view, R.id.etCurrentPassword, "field 'etCurrentPassword'", AppCompatEditText.class);
    currentPasswordView = view;
    // Only onTextChanged forwards to the activity, so the handler runs on every text change, typed
    // or set in code, and receives none of the change details.
    currentPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetCurrentPasswordTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(currentPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword' and method 'onetNewPasswordTextChanged'");
    target.etNewPassword = Utils.castView(view, R.id.etNewPassword, "field 'etNewPassword'", AppCompatEditText.class);
    newPasswordView = view;
    newPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetNewPasswordTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.etConfirmPassword, "field 'etConfirmPassword' and method 'onetConfirmPasswordTextChanged'");
    target.etConfirmPassword = Utils.castView(view, R.id.etConfirmPassword, "field 'etConfirmPassword'", AppCompatEditText.class);
    confirmPasswordView = view;
    confirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetConfirmPasswordTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
    target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPasswordInfo, "field 'ivPasswordInfo' and method 'onivPasswordInfoClick'");
    target.ivPasswordInfo = Utils.castView(view, R.id.ivPasswordInfo, "field 'ivPasswordInfo'", ImageView.class);
    passwordInfoView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // released, so a quick double tap runs onivPasswordInfoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivPasswordInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onbtnSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", RelativeLayout.class);
    submitView = view;
    // Debounced for the same reason, so a double tap on submit does not call onbtnSubmitClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbtnSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClosePopup, "field 'ivClosePopup' and method 'onivClosePopupClick'");
    target.ivClosePopup = Utils.castView(view, R.id.ivClosePopup, "field 'ivClosePopup'", ImageView.class);
    closePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivClosePopupClick();
      }
    });
    // Bound as a plain field with no listener, unlike the views above.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextViewOutline.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind call finds target already null and throws instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding its views after unbinding.
    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.tvChangePassword = null;
    target.ivPasswordInfo = null;
    target.btnSubmit = null;
    target.ivClosePopup = null;
    target.tv_submit = null;

    ((TextView) currentPasswordView).removeTextChangedListener(currentPasswordTextWatcher);
    currentPasswordTextWatcher = null;
    currentPasswordView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordTextWatcher);
    newPasswordTextWatcher = null;
    newPasswordView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordView = null;
    // Clearing the click listeners releases the anonymous listeners, which capture the activity.
    passwordInfoView.setOnClickListener(null);
    passwordInfoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    closePopupView.setOnClickListener(null);
    closePopupView = null;
  }
}

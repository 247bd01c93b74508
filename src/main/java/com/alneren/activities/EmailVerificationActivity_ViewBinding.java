/*
 * Connects the layout views to the activity's fields and handlers, and undoes that on unbind. The
 * constructor looks up each required view by id and stores it in the activity's field. It then
 * attaches a text watcher that forwards text changes, and debounced click listeners for the two
 * buttons. It keeps those views in its own fields so that unbind can detach the listeners after
 * nulling the activity's fields, and a second unbind throws.
 */
package com.alneren.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class EmailVerificationActivity_ViewBinding implements Unbinder {
  private EmailVerificationActivity target;

  private View tvEmailView;

  private TextWatcher tvEmailTextWatcher;

  private View ivVerifyEmailView;

  private View ivReVerifyEmailView;

  public EmailVerificationActivity_ViewBinding(EmailVerificationActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set, which
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public EmailVerificationActivity_ViewBinding(final EmailVerificationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent. The description names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'ontvEmailTextChanged'");
    target.tvEmail = Utils.castView(view, R.id.tvEmail, "field 'tvEmail'", AppCompatEditText.class);
    tvEmailView = view;
    // Only onTextChanged forwards to the activity. The other two callbacks do nothing.
    tvEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontvEmailTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(tvEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.ivVerifyEmail, "field 'ivVerifyEmail' and method 'onivVerifyEmailClick'");
    target.ivVerifyEmail = Utils.castView(view, R.id.ivVerifyEmail, "field 'ivVerifyEmail'", RelativeLayout.class);
    ivVerifyEmailView = view;
    // The debouncing listener ignores a second click arriving before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivVerifyEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReVerifyEmail, "field 'ivReVerifyEmail' and method 'onivReVerifyEmailClick'");
    target.ivReVerifyEmail = Utils.castView(view, R.id.ivReVerifyEmail, "field 'ivReVerifyEmail'", RelativeLayout.class);
    ivReVerifyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivReVerifyEmailClick();
      }
    });
    target.tv_sendemailtext = Utils.findRequiredViewAsType(source, R.id.tv_sendemailtext, "field 'tv_sendemailtext'", TextViewOutline.class);
    target.tv_resendemailtext = Utils.findRequiredViewAsType(source, R.id.tv_resendemailtext, "field 'tv_resendemailtext'", TextViewOutline.class);
    target.tvEmailVerifyText = Utils.findRequiredViewAsType(source, R.id.tvEmailVerifyText, "field 'tvEmailVerifyText'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailVerificationActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.ivVerifyEmail = null;
    target.ivReVerifyEmail = null;
    target.tv_sendemailtext = null;
    target.tv_resendemailtext = null;
    target.tvEmailVerifyText = null;

    ((TextView) tvEmailView).removeTextChangedListener(tvEmailTextWatcher);
    tvEmailTextWatcher = null;
    tvEmailView = null;

    // The listeners are removed through the kept view references, because the activity fields were
    // already nulled above.
    ivVerifyEmailView.setOnClickListener(null);
    ivVerifyEmailView = null;
    ivReVerifyEmailView.setOnClickListener(null);
    ivReVerifyEmailView = null;
  }
}

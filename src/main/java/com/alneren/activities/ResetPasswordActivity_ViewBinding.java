/*
 * Binds the reset-password screen's views into the ResetPasswordActivity's fields through Butter
 * Knife and forwards their events to its handlers. The constructor looks up each required view,
 * stores it in the activity, and attaches text watchers to both password fields and a debounced
 * click listener to the proceed view. The views that carry listeners, and the watcher instances,
 * are also kept in this object's own fields so that unbind can detach exactly what was attached.
 * Call unbind only once: it clears the activity's fields and listeners and throws on a second
 * call.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null; a null value is how unbind detects
     * that bindings were already cleared.
     */
    private ResetPasswordActivity target;

    private View view7f0a01a3;
    /**
     * The same watcher instance must be passed to removeTextChangedListener, so it is kept here
     * rather than created inline.
     */
    private TextWatcher view7f0a01a3TextWatcher;
    private View view7f0a01a4;
    private TextWatcher view7f0a01a4TextWatcher;
    private View view7f0a02db;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife throws IllegalStateException, using the quoted description in its message,
        // when the id is absent; the cast on the next line also fails if the view is not an
        // AppCompatEditText.
        view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onetPasswordTextChanged'");
        target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
        view7f0a01a3 = view;
        // Only onTextChanged forwards, and it passes none of the text or counts, so the handler
        // must read the field itself; it runs on every change, including setText calls.
        view7f0a01a3TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onetPasswordTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0a01a3TextWatcher);
        view = Utils.findRequiredView(source, R.id.etReEnterPassword, "field 'etReEnterPassword' and method 'onetReEnterPasswordTextChanged'");
        target.etReEnterPassword = Utils.castView(view, R.id.etReEnterPassword, "field 'etReEnterPassword'", AppCompatEditText.class);
        view7f0a01a4 = view;
        view7f0a01a4TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onetReEnterPasswordTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(view7f0a01a4TextWatcher);
        view = Utils.findRequiredView(source, R.id.ivProceed, "field 'ivProceed' and method 'onivProceedClick'");
        target.ivProceed = Utils.castView(view, R.id.ivProceed, "field 'ivProceed'", RelativeLayout.class);
        view7f0a02db = view;
        // The debouncing listener drops a repeat click that arrives before the main thread has
        // handled the previous one, so rapid taps reach onivProceedClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivProceedClick();
            }
        });
        // These three views carry no listener, so no copy is kept here and unbind only has to null
        // the activity's fields.
        target.tv_proceedtext = Utils.findRequiredViewAsType(source, R.id.tv_proceedtext, "field 'tv_proceedtext'", TextViewOutline.class);
        target.tvEnterPasswordErrorText = Utils.findRequiredViewAsType(source, R.id.tvEnterPasswordErrorText, "field 'tvEnterPasswordErrorText'", TextView.class);
        target.tvReEnterPasswordErrorText = Utils.findRequiredViewAsType(source, R.id.tvReEnterPasswordErrorText, "field 'tvReEnterPasswordErrorText'", TextView.class);
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind, or one after a failed constructor left target unset, throws here before
        // anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not use these fields; any access after unbind sees null.
        target.etPassword = null;
        target.etReEnterPassword = null;
        target.ivProceed = null;
        target.tv_proceedtext = null;
        target.tvEnterPasswordErrorText = null;
        target.tvReEnterPasswordErrorText = null;

        ((TextView) view7f0a01a3).removeTextChangedListener(view7f0a01a3TextWatcher);
        view7f0a01a3TextWatcher = null;
        view7f0a01a3 = null;
        ((TextView) view7f0a01a4).removeTextChangedListener(view7f0a01a4TextWatcher);
        view7f0a01a4TextWatcher = null;
        view7f0a01a4 = null;
        // Clearing the click listener drops the anonymous listener's reference to the activity
        // held through the captured target.
        view7f0a02db.setOnClickListener(null);
        view7f0a02db = null;
    }
}

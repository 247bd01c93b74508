/*
 * Connects WalkthroughFragment2's @BindView fields to views in its inflated layout and disconnects
 * them again. The constructor looks up each of the seven ids in source and assigns the typed view
 * to the fragment. unbind nulls the same seven fields and may be called only once per binding.
 */
package com.alneren.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class WalkthroughFragment2_ViewBinding implements Unbinder {
    private WalkthroughFragment2 target;

    @androidx.annotation.UiThread
    public WalkthroughFragment2_ViewBinding(WalkthroughFragment2 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is missing from the
        // layout or the view has another type, so a layout that drops one of these ids fails at
        // bind time.
        target.imageViewLogin = Utils.findRequiredViewAsType(source, R.id.imageView_login, "field 'imageViewLogin'", RelativeLayout.class);
        target.imageViewRegister = Utils.findRequiredViewAsType(source, R.id.imageView_register, "field 'imageViewRegister'", RelativeLayout.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextViewOutline.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextViewOutline.class);
        target.textViewExistingUser = Utils.findRequiredViewAsType(source, R.id.textView_existingUser, "field 'textViewExistingUser'", TextView.class);
        target.textViewNewUser = Utils.findRequiredViewAsType(source, R.id.textView_newUser, "field 'textViewNewUser'", TextView.class);
        target.imageViewBackArrow = Utils.findRequiredViewAsType(source, R.id.imageView_backArrow, "field 'imageViewBackArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        WalkthroughFragment2 target = this.target;
        // target is cleared before the fields, so a second unbind call hits this exception instead
        // of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewLogin = null;
        target.imageViewRegister = null;
        target.tv_login = null;
        target.tv_register = null;
        target.textViewExistingUser = null;
        target.textViewNewUser = null;
        target.imageViewBackArrow = null;
    }
}

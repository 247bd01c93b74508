/*
 * Connects MaintananceActivity's tvMessage and tvImpNotice fields to their views, and clears them
 * again. The one-argument constructor searches the window's decor view, and unbind nulls both
 * fields.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alneren.R;

public class MaintananceActivity_ViewBinding implements Unbinder {
  private MaintananceActivity target;

  public MaintananceActivity_ViewBinding(MaintananceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintananceActivity_ViewBinding(MaintananceActivity target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvImpNotice = Utils.findRequiredViewAsType(source, R.id.tvImpNotice, "field 'tvImpNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    MaintananceActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvImpNotice = null;
  }
}

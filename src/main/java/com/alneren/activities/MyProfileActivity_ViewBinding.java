/*
 * Binds the profile screen's views to the fields of a MyProfileActivity and routes the taps on
 * nine clickable views to its handler methods. The constructor looks up every id under one root
 * view, casts it to the field's declared type and stores it on the activity. For each clickable
 * view it also keeps a private reference here, so that unbind can later detach the listener.
 * unbind runs once: it clears the activity's fields and every listener, then drops its own
 * references.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;
import com.alneren.views.DateWheel.LoopView;

public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  /**
   * Each of these private View fields mirrors one clickable view, including ivClosePopup, which
   * has no field on the activity. unbind needs them because the activity's copies are cleared and
   * some were never stored there.
   */
  private View ivNextView;

  private View ivOkView;

  private View ivBackView;

  private View ivSaveView;

  private View ivCancelView;

  private View ivContactSupportView;

  private View ivVerifyView;

  private View ivPersonalInformationEditView;

  private View ivClosePopupView;

  /**
   * Uses the window's decor view as the root, so ids are searched through the whole content. It
   * must run after the activity has set its content view, or the first required lookup fails.
   */
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws IllegalStateException if the id is absent from source, so the layout
   * must contain every id listed here.
   */
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ivNext, "field 'ivNext' and method 'onivNextClick'");
    // castView checks the found view against RelativeLayout and throws if the layout declares
    // another type, so a widget change in the layout needs a matching field type.
    target.ivNext = Utils.castView(view, R.id.ivNext, "field 'ivNext'", RelativeLayout.class);
    ivNextView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled. A fast double tap therefore calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOk, "field 'ivOk' and method 'onivOkClick'");
    target.ivOk = Utils.castView(view, R.id.ivOk, "field 'ivOk'", RelativeLayout.class);
    ivOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onivBackClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", RelativeLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSave, "field 'ivSave' and method 'onivSaveClick'");
    target.ivSave = Utils.castView(view, R.id.ivSave, "field 'ivSave'", RelativeLayout.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onivCancel'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", RelativeLayout.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContactSupport, "field 'ivContactSupport' and method 'onivContactSupportClick'");
    // Unlike its neighbours this view is cast to ImageView, so the field on the activity must be
    // typed to match.
    target.ivContactSupport = Utils.castView(view, R.id.ivContactSupport, "field 'ivContactSupport'", ImageView.class);
    ivContactSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivContactSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVerify, "field 'ivVerify' and method 'onivVerifyClick'");
    target.ivVerify = Utils.castView(view, R.id.ivVerify, "field 'ivVerify'", RelativeLayout.class);
    ivVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivVerifyClick();
      }
    });
    // Views with no click handler are fetched and cast in one call, and nothing is kept here for
    // unbind to detach.
    target.tvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.tvPersonalInformation, "field 'tvPersonalInformation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPersonalInformationEdit, "field 'ivPersonalInformationEdit' and method 'onivPersonalInformationEdit'");
    target.ivPersonalInformationEdit = Utils.castView(view, R.id.ivPersonalInformationEdit, "field 'ivPersonalInformationEdit'", ImageView.class);
    ivPersonalInformationEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivPersonalInformationEdit();
      }
    });
    target.tvPleaseEnter = Utils.findRequiredViewAsType(source, R.id.tvPleaseEnter, "field 'tvPleaseEnter'", TextView.class);
    target.layoutPicker = Utils.findRequiredViewAsType(source, R.id.layout_picker, "field 'layoutPicker'", RelativeLayout.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'confirmBtn'", TextView.class);
    // The three LoopView pickers for year, month and day are bound like the plain views, and their
    // own setup is left to the activity.
    target.yearLoopView = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearLoopView'", LoopView.class);
    target.monthLoopView = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthLoopView'", LoopView.class);
    target.dayLoopView = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'dayLoopView'", LoopView.class);
    target.textView_day = Utils.findRequiredViewAsType(source, R.id.textView_day, "field 'textView_day'", TextView.class);
    target.textView_month = Utils.findRequiredViewAsType(source, R.id.textView_month, "field 'textView_month'", TextView.class);
    target.textView_year = Utils.findRequiredViewAsType(source, R.id.textView_year, "field 'textView_year'", TextView.class);
    target.tv_verify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tv_verify'", TextViewOutline.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextViewOutline.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextViewOutline.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextViewOutline.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextViewOutline.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextViewOutline.class);
    // This view is bound only to a method, so no field is set on the activity and the private
    // reference is the only handle unbind has to it.
    view = Utils.findRequiredView(source, R.id.ivClosePopup, "method 'onivClosePopupClick'");
    ivClosePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivClosePopupClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and then nulled first, so a second call to unbind finds null
    // and throws instead of clearing twice.
    MyProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views that belong to a layout it no
    // longer uses.
    target.ivNext = null;
    target.ivOk = null;
    target.ivBack = null;
    target.ivSave = null;
    target.ivCancel = null;
    target.ivContactSupport = null;
    target.ivVerify = null;
    target.tvPersonalInformation = null;
    target.ivPersonalInformationEdit = null;
    target.tvPleaseEnter = null;
    target.layoutPicker = null;
    target.confirmBtn = null;
    target.yearLoopView = null;
    target.monthLoopView = null;
    target.dayLoopView = null;
    target.textView_day = null;
    target.textView_month = null;
    target.textView_year = null;
    target.tv_verify = null;
    target.tv_next = null;
    target.tv_back = null;
    target.tv_ok = null;
    target.tv_cancel = null;
    target.tv_save = null;

    // Each anonymous listener captures the activity, so leaving it attached would keep the
    // activity reachable through the view after unbinding.
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivOkView.setOnClickListener(null);
    ivOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivContactSupportView.setOnClickListener(null);
    ivContactSupportView = null;
    ivVerifyView.setOnClickListener(null);
    ivVerifyView = null;
    ivPersonalInformationEditView.setOnClickListener(null);
    ivPersonalInformationEditView = null;
    ivClosePopupView.setOnClickListener(null);
    ivClosePopupView = null;
  }
}

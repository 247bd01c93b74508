/*
 * Listener for the Ok button of a MessageAlertDialog: clicking Ok only dismisses that captured
 * dialog. The GameActivity$12 reference is stored but not used here.
 */
package com.alneren.activities;

import android.view.View;

import com.alneren.components.MessageAlertDialog;

class GameActivity$12$1 implements MessageAlertDialog.OkButtonListener {
    final GameActivity$12 this$1;
    final MessageAlertDialog val$messageAlertDialog;

    GameActivity$12$1(GameActivity$12 this$1, MessageAlertDialog messageAlertDialog) {
        this.this$1 = this$1;
        this.val$messageAlertDialog = messageAlertDialog;
    }

    @Override
    public void onOkClicked(View tvCancel) {
        this.val$messageAlertDialog.dismissAlert();
    }
}

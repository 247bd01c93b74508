/*
 * Turns each SMS Retriever broadcast into exactly one call on the listener that was set, chosen by
 * the status carried in the intent extras.
 */
package com.alneren.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever's result: the whole message, a time-out, or an error.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {
    private OTPReceiveListener otpListener;

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener, or for any other action, the broadcast is dropped silently, so
        // setOTPListener must run before the retriever reports.
        if (otpListener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // Missing extras and a missing status both lead to the "No status" error instead of a
        // NullPointerException.
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            otpListener.onOTPReceivedError("No status");
        } else if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            // The listener gets the raw message text and must pull the code out itself.
            otpListener.onOTPReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            otpListener.onOTPTimeOut();
        } else {
            // Any other status reaches the listener as its numeric code in text form.
            otpListener.onOTPReceivedError(String.valueOf(status.getStatusCode()));
        }
    }

    public interface OTPReceiveListener {
        void onOTPReceived(String otp);

        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }
}

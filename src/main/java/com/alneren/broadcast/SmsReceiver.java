package com.alneren.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.alneren.interfaces.SmsListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an incoming SMS (SMS_RECEIVED) and hands the one-time code in it, the first run of four or
 * more digits, to the listener the OTP screen bound.
 */
public class SmsReceiver extends BroadcastReceiver {
    private static SmsListener listener;

    public static void bindListener(SmsListener smsListener) {
        listener = smsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            Matcher code = Pattern.compile("\\d{4,}").matcher(message.getMessageBody());
            if (code.find()) {
                listener.messageReceived(code.group());
            }
        }
    }
}

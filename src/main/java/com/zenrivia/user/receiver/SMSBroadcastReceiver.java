/*
 * Listens for incoming SMS broadcasts and passes the whole text of each message to one registered
 * listener; until setOnReceivedMessageListener has been called, every message is skipped.
 */
package com.zenrivia.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Receives android.provider.Telephony.SMS_RECEIVED and hands the text of each incoming SMS (its
 * parts joined) to the MessageListener.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

    private MessageListener mMessageListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored, and so is every SMS that arrives before a
        // listener is set.
        if (!SMS_RECEIVED_ACTION.equals(intent.getAction()) || mMessageListener == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // A long SMS arrives as several PDUs; each is decoded and the bodies are appended in
        // order, so a two-part message reaches the listener as one string.
        Object[] pdus = (Object[]) bundle.get("pdus");
        String format = bundle.getString("format");
        StringBuilder content = new StringBuilder();
        for (Object pdu : pdus) {
            SmsMessage message;
            // From API 23 the format extra (3gpp or 3gpp2) is passed so each PDU is decoded with
            // the right encoding; older versions only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                message = SmsMessage.createFromPdu((byte[]) pdu, format);
            } else {
                message = SmsMessage.createFromPdu((byte[]) pdu);
            }
            content.append(message.getMessageBody());
        }
        // Called once per broadcast with all parts joined, not once per part.
        mMessageListener.onReceived(content.toString());
    }

    public void setOnReceivedMessageListener(MessageListener messageListener) {
        this.mMessageListener = messageListener;
    }

    public interface MessageListener {
        void onReceived(String message);
    }
}

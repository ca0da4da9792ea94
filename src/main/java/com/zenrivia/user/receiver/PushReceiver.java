package com.zenrivia.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivia.user.eventbus.MainEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives the app's JPush custom messages. A message about an order (its extras carry the
 * orderId) posts MainEvent(1, orderId), on which the order screens re-read the order's status.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject json = new JSONObject(extras == null ? "{}" : extras);
            if (json.has("orderId")) {
                EventBus.getDefault().post(new MainEvent(1, json.getString("orderId")));
            }
        } catch (JSONException e) {
            // not an order message
        }
    }
}

// Stand-in for the JPush SDK's BasicPushNotificationBuilder: holds the icon, flags and defaults
// the app sets for its push notifications.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}

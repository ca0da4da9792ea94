// Stand-in for the WeChat SDK's IWXAPI: registration, sending a request and reading WeChat's
// answer from the Intent it starts the app's result activity with.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

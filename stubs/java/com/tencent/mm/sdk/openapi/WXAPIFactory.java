// Stand-in for the WeChat SDK's WXAPIFactory, a billing stand-in: no payment is made. A PayReq
// sent through the IWXAPI it creates starts the app's wxapi.WXPayEntryActivity with a PayResp of
// errCode -2 (cancelled by the user) in the Intent; only after setNextResultPaid(true), which
// counts for one answer, does the answer carry errCode 0.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_RESP = "_wxapi_stand_in_resp";
    private static final String EXTRA_ERR_CODE = "_wxapi_stand_in_err_code";
    private static final String EXTRA_ERR_STR = "_wxapi_stand_in_err_str";
    private static final String EXTRA_TRANSACTION = "_wxapi_stand_in_transaction";
    private static final String EXTRA_PREPAY_ID = "_wxapi_stand_in_prepay_id";

    private static boolean nextResultPaid;
    public static String registeredAppId;
    public static BaseReq lastReq;

    public static void setNextResultPaid(boolean paid) {
        nextResultPaid = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context, appId);
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context, String appId) {
            this.context = context;
            registeredAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastReq = req;
            // Only a PayReq is accepted here; every other request gives false and nothing starts,
            // while the WeChat SDK's sendReq also hands other request kinds, such as shared
            // messages, to the WeChat app.
            if (!(req instanceof PayReq)) {
                return false;
            }
            boolean paid = nextResultPaid;
            nextResultPaid = false;
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
            intent.putExtra(EXTRA_RESP, true);
            intent.putExtra(EXTRA_ERR_CODE, paid ? 0 : -2);
            intent.putExtra(EXTRA_ERR_STR, paid ? "" : "用户取消");
            intent.putExtra(EXTRA_TRANSACTION, req.transaction);
            intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.getBooleanExtra(EXTRA_RESP, false)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}

package com.zenrivia.user.retorfit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber handed to every HttpUtils call: passes the reply to the listener, and with
 * showProgress and an Activity context shows a progress dialog while the call runs.
 */
public class BaseObserver<T> extends Subscriber<T> {
    private HttpDataListener<T> listener;
    private Context context;
    private boolean showProgress;
    private ProgressDialog progressDialog;

    public BaseObserver(HttpDataListener<T> listener, Context context) {
        this(listener, context, false);
    }

    public BaseObserver(HttpDataListener<T> listener, Context context, boolean showProgress) {
        this.listener = listener;
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    public void onStart() {
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        // A failed call hands null to the listener, so PullData lists end their pull through
        // DealPullData; listeners that read the reply without a null check throw here, and that
        // is caught so the failure stays silent instead of crashing the screen.
        try {
            listener.onNext(null);
        } catch (Exception ignored) {
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
        progressDialog = null;
    }
}

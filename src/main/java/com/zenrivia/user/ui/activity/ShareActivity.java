/*
 * Shows a promotion QR code and shares either that image or its link. initViews prepares a folder
 * under external storage, then asks the server for a title, text and link, using shareRecommend
 * when the "type" extra is "0" and shareEntUser otherwise. The reply's link becomes a 400x400 QR
 * bitmap built with the launcher icon and the image path, and is shown in ivShare. The type field
 * picks between sharing that image file and sharing the link with title and text, and the four
 * share rows pass channels "0" to "3" to ShareUtil. Share results come back as type-1 PayEvents
 * and become toasts.
 */
package com.zenrivia.user.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.eventbus.PayEvent;
import com.zenrivia.user.model.entity.ShareEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.MyLog;
import com.zenrivia.user.utils.ShareUtil;
import com.zenrivia.user.utils.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends BaseActivity {
    /**
     * Log tag for the result text that WXpayRuset writes.
     */
    private static final String ATG = "ShareActivity";
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.iv_share_qrcode)
    ImageView ivShareQrcode;
    @BindView(R.id.layout_share_qrcode)
    LinearLayout layoutShareQrcode;
    @BindView(R.id.iv_share_web)
    ImageView ivShareWeb;
    @BindView(R.id.layout_share_web)
    LinearLayout layoutShareWeb;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.layout_share_one)
    LinearLayout layoutShareOne;
    @BindView(R.id.layout_share_two)
    LinearLayout layoutShareTwo;
    @BindView(R.id.layout_share_three)
    LinearLayout layoutShareThree;
    @BindView(R.id.layout_share_four)
    LinearLayout layoutShareFour;
    /**
     * Share mode: "0" shares the saved QR image and "1" shares the link. It starts at "0", so the
     * QR icon is selected when initViews calls changeType.
     */
    private String type = "0";
    /**
     * Value of the "type" extra: "0" picks the shareRecommend call and anything else picks
     * shareEntUser. The extra must be present, since initViews calls equals on it.
     */
    private String shareType;
    /**
     * QR bitmap from the last reply that carried data; onDestroy recycles it.
     */
    private Bitmap bitmap;
    private String shareUrl;
    /**
     * Set when the instance is created, before onCreate: the "mayi" folder under the external
     * storage root. initViews creates that folder and then appends "mayi.jpg", so from then on
     * this holds the image path that createQRImage and ShareUtil receive.
     */
    private String fileUrl = getSDPath() + File.separator + "mayi" + File.separator;
    private String content;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because initViews writes to the bound views.
        initViews();
    }

    @Override
    protected void initViews() {
        shareType = getIntent().getStringExtra("type");

        tvTitleName.setText("分享推广");
        // The folder is created while fileUrl still names the folder; the file name is appended
        // only afterwards.
        File folderAddr = new File(fileUrl);
        if (!folderAddr.exists() || !folderAddr.isDirectory()) {
            folderAddr.mkdirs();
        }
        fileUrl = fileUrl + "mayi.jpg";

        // Exactly one request is sent per screen, and both fill the same fields from a
        // ShareEntity.
        if (shareType.equals("0")) {
            getShareCode();
        } else {
            shareEntUser();
        }

        // Applies the starting mode "0", which selects the QR icon.
        changeType(type);
        //申请WRITE_EXTERNAL_STORAGE权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later, asks for both storage permissions when either one is
            // missing, using request code 0.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        }
    }

    /**
     * 获取SD卡根目录路径
     */
    public static String getSDPath() {
        // Returns the absolute root path only when the storage state equals MEDIA_MOUNTED; in any
        // other state it returns null.
        String sdPath = null;
        // 判断sd卡是否存在
        boolean sdCardExit = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExit) {
            sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();// 获取跟目录
        }
        return sdPath;
    }


    /**
     * Only updates the selected state of the two mode icons. Values other than "0" and "1" leave
     * both icons as they are.
     */
    private void changeType(String type1) {
        switch (type1) {
            case "0":
                ivShareQrcode.setSelected(true);
                ivShareWeb.setSelected(false);
                break;
            case "1":
                ivShareQrcode.setSelected(false);
                ivShareWeb.setSelected(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the QR pixels. The null check covers the case where no reply with data arrived.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * Logs errStr, then maps the result code to a toast. errCode -1 is checked first and gets its
     * own message. Of the rest, 0 means success, -2 means cancelled, and any other code, say -4,
     * falls to the exception message.
     */
    public void WXpayRuset(BaseResp resp) {
        MyLog.d(ATG, resp.errStr);
        if (resp.errCode != -1) {
            if (resp.errCode == 0) {
                ToastUtils.showMessage(this, "分享成功", Toast.LENGTH_SHORT);
            } else if (resp.errCode == -2) {
                ToastUtils.showMessage(this, "分享取消", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showMessage(this, "分享异常", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showMessage(this, "分享错误", Toast.LENGTH_SHORT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent payEvent) {
        // Only type 1 is handled, and its payload is cast to BaseResp, so a sender of type 1 must
        // attach that response object.
        if (payEvent.getType() == 1) {
            WXpayRuset((BaseResp) payEvent.getMag());
        }
    }

    private void getShareCode() {
        // Sends the user's phone and token from Constant. On code 1 with data, the title, content
        // and link are stored and the QR is built. On code 1 with no data nothing changes. Any
        // other code shows the server message and closes the screen.
        HttpUtils.getInstance().shareRecommend(Constant.phoneUser, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                ShareEntity bean = (ShareEntity) o;
                if (bean.getCode() == 1) {
                    if (bean.getData() != null) {
                        title = bean.getData().getTitle();
                        content = bean.getData().getContent();
                        shareUrl = bean.getData().getRegisterUrl();
                        // Builds a 400 by 400 QR from the decoded launcher icon and the image
                        // path. A null result leaves ivShare as it was.
                        bitmap = CommonAPI.createQRImage(shareUrl, 400, 400, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), fileUrl);
                        if (bitmap != null) {
                            ivShare.setImageBitmap(bitmap);
                        }
                    }
                } else {
                    ToastUtils.showMessage(ShareActivity.this, bean.getMsg(), Toast.LENGTH_SHORT);
                    // Closes the screen, since there is nothing to share without a valid reply.
                    finish();
                }
            }
        }, this, true));

    }

    private void shareEntUser() {
        // Same reply handling as getShareCode, but against the shareEntUser endpoint.
        HttpUtils.getInstance().shareEntUser(Constant.phoneUser, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                ShareEntity bean = (ShareEntity) o;
                if (bean.getCode() == 1) {
                    if (bean.getData() != null) {
                        title = bean.getData().getTitle();
                        content = bean.getData().getContent();
                        shareUrl = bean.getData().getRegisterUrl();
                        bitmap = CommonAPI.createQRImage(shareUrl, 400, 400, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), fileUrl);
                        if (bitmap != null) {
                            ivShare.setImageBitmap(bitmap);
                        }
                    }
                } else {
                    ToastUtils.showMessage(ShareActivity.this, bean.getMsg(), Toast.LENGTH_SHORT);
                    finish();
                }
            }
        }, this, true));

    }

    /**
     * The two mode rows only change type. layout_share_one to layout_share_four pass channels "0"
     * to "3" to ShareUtil. In mode "1", shareUrl gets the title, text, link and image path;
     * otherwise shareIcon gets only the image path. Until a reply arrives, title, content and
     * shareUrl are still null.
     */
    @OnClick({R.id.layout_share_qrcode, R.id.layout_share_web, R.id.layout_share_one, R.id.layout_share_two, R.id.layout_share_three, R.id.layout_share_four, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_share_qrcode:
                type = "0";
                changeType(type);
                break;
            case R.id.layout_share_web:
                type = "1";
                changeType(type);
                break;
            case R.id.layout_share_one:
                if (type.equals("1")) {
                    ShareUtil.shareUrl(getApplicationContext(), "0", title, content, shareUrl, fileUrl);
                } else {
                    ShareUtil.shareIcon(getApplicationContext(), "0", fileUrl);
                }
                break;
            case R.id.layout_share_two:
                if (type.equals("1")) {
                    ShareUtil.shareUrl(getApplicationContext(), "1", title, content, shareUrl, fileUrl);
                } else {
                    ShareUtil.shareIcon(getApplicationContext(), "1", fileUrl);
                }
                break;
            case R.id.layout_share_three:
                if (type.equals("1")) {
                    ShareUtil.shareUrl(getApplicationContext(), "2", title, content, shareUrl, fileUrl);
                } else {
                    ShareUtil.shareIcon(getApplicationContext(), "2", fileUrl);
                }
                break;
            case R.id.layout_share_four:
                if (type.equals("1")) {
                    ShareUtil.shareUrl(getApplicationContext(), "3", title, content, shareUrl, fileUrl);
                } else {
                    ShareUtil.shareIcon(getApplicationContext(), "3", fileUrl);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}

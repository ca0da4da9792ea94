/*
 * Customer-service contact screen: tapping the phone row dials the number currently shown in
 * tvContactPhone directly with ACTION_CALL. On Android 6.0 and later it first checks the
 * CALL_PHONE runtime permission. If the permission is missing, it requests it with code 100, and
 * the dial then happens in onRequestPermissionsResult once the permission is granted. callPhone
 * rechecks the permission before starting the call, so every path ends there.
 */
package com.zenrivia.user.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;

//联系客服
public class ContactActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.layout_contact_phone)
    LinearLayout layoutContactPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("联系客服");
    }

    @OnClick({R.id.iv_back, R.id.layout_contact_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // From M onward CALL_PHONE is a runtime permission. Below M it is granted at install,
            // so the else branch dials immediately.
            case R.id.layout_contact_phone:
                //判断当前版本是否是6.0以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    //判断是否已经拥有拨打电话的权限
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {

                        //申请拨打电话权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                        return;
                    } else {

                        callPhone();
                    }
                } else {

                    callPhone();
                }

                break;

        }
    }

    /**
     * Builds a tel: URI from whatever text tvContactPhone holds. ACTION_CALL places the call
     * without a dialer confirmation step. startActivity is skipped when CALL_PHONE is not granted,
     * so a denied request ends silently.
     */
    public void callPhone(){
        //直接拨打电话
        Intent intentPhone = new Intent(
                Intent.ACTION_CALL, Uri.parse("tel:" + tvContactPhone.getText().toString()));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intentPhone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //判断是否是拨打电话的返回
        if(requestCode == 100&&grantResults.length > 0&&grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            callPhone();

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

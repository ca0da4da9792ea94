/*
 * Drives the account screen. initViews builds the customer-call and logout confirmation dialogs.
 * It then reads the installed version and asks the server for the newest one, builds the non-WiFi
 * confirmation dialog, and loads the avatar and nickname with the global mid and token.
 * onViewClicked sends taps either to other activities or to those dialogs. An update runs from the
 * update row, through the dialog built by a successful version reply, then straight to
 * UpdataService on WiFi or through dialog2 otherwise; fileUrl carries the download address between
 * these steps.
 */
package com.zenrivia.user.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseFragment;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.entity.UpdateVersionEntity;
import com.zenrivia.user.model.entity.UserEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.service.UpdataService;
import com.zenrivia.user.ui.activity.AboutUsActivity;
import com.zenrivia.user.ui.activity.BizOrderListActivity;
import com.zenrivia.user.ui.activity.LoginActivity;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.SharedUtils;
import com.zenrivia.user.widget.HintDialog;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 我的
 * A simple {@link Fragment} subclass.
 */
public class MeFragment extends BaseFragment {
    @BindView(R.id.simple_view)
    SimpleDraweeView simpleView;
    @BindView(R.id.tv_home_account)
    TextView tvHomeAccount;
    @BindView(R.id.layout_home_order)
    LinearLayout layoutHomeOrder;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.layout_home_about)
    LinearLayout layoutHomeAbout;

    public static Fragment NewIntent() {
        return new MeFragment();
    }

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    Unbinder unbinder;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_set_version)
    TextView tvSetVersion;
    @BindView(R.id.dot_red)
    ImageView dotRed;
    @BindView(R.id.layout_home_customer)
    LinearLayout layoutHomeCustomer;
    @BindView(R.id.layout_home_updata)
    LinearLayout layoutHomeUpdata;
    /**
     * dialog stays null until a version reply with code 1 builds it, while dialog2, mHintDialog
     * and backDialog are all created in initViews.
     */
    private HintDialog dialog, dialog2, mHintDialog, backDialog;
    /**
     * Written only by a code-1 version reply and read by upData, so it holds the address from the
     * latest such reply.
     */
    private String fileUrl;
    /**
     * Set in upAppVerSion before the version request is sent; the reply compares the server's
     * version against it.
     */
    private int packageCode;
    private String packageName;
    private Intent updataService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = FragmentCache(R.layout.fragment_me, inflater, container);
        // The unbinder is kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("我的");
        mHintDialog = new HintDialog(getActivity());
        // The first HintDialog only supplies the outer instance for the inner Builder, and the
        // field is then replaced by the dialog the builder creates. The listeners read the field
        // when clicked, so they cancel that built dialog.
        HintDialog.Builder builder = mHintDialog.new Builder(getActivity(), "000-0000000");
        mHintDialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                mHintDialog.cancel();
            }

            @Override
            public void click2() {
                callPhone();
                mHintDialog.cancel();
            }
        });
        builder.changeNane("拨打", "000-0000000");
        backDialog = new HintDialog(getActivity());
        HintDialog.Builder builder2 = backDialog.new Builder(getActivity(), "确定退出？");
        backDialog = builder2.create();
        builder2.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                backDialog.cancel();
            }

            @Override
            public void click2() {
                // Logging out clears the token both in memory and under the "utoken" preference
                // key. It then opens the login screen and finishes the host activity, so going
                // back cannot return to this screen.
                Constant.UTOKEN = "";
                SharedUtils.setShard(getActivity(), "utoken", Constant.UTOKEN);
                startActivity(LoginActivity.class);
                getActivity().finish();
                backDialog.cancel();
            }
        });
        // upAppVerSion must set packageCode before its request goes out, because the reply
        // compares against it; dialog2 is also built here, before any update tap can reach it.
        upAppVerSion();
        initDialog2();
        getInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why the network callbacks check
        // them before writing.
        unbinder.unbind();
    }

    private void getInfo() {
        // Uses the global mid and token. The avatar and nickname change only when code is 1, data
        // is non-null and the views are still bound (unbind clears them when the view goes first);
        // otherwise the views keep their layout values.
        HttpUtils.getInstance().getInfo(Constant.mid, Constant.UTOKEN, new BaseObserver<UserEntity>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                UserEntity mUserEntity = (UserEntity) o;
                if (mUserEntity.getCode() == 1) {
                    if (mUserEntity.getData() != null && simpleView != null) {
                        simpleView.setImageURI(Uri.parse(mUserEntity.getData().getUser_img()));
                        Constant.name = mUserEntity.getData().getNick_name();
                        tvHomeAccount.setText(mUserEntity.getData().getNick_name());
                    }
                }
            }
        }, getActivity(), false));
    }

    /**
     * 获取版本
     */
    public void upAppVerSion() {
        // Version data comes from the installed package, read with flags 0. versionCode is sent to
        // the server as a string (14 becomes "14"), and versionName is the one shown on screen.
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        packageCode = info.versionCode;
        packageName = info.packageName;
        // The channel is read from the manifest meta-data under the key "UMENG_CHANNEL".
        getVersion("" + packageCode, packageName, CommonAPI.getAppMetaData(getActivity(),"UMENG_CHANNEL"));
        tvSetVersion.setText("当前版本：" + info.versionName);
    }

    private void getVersion(String code, String packageName, String channel) {
        // Whatever CommonAPI.isEmpty rejects is sent as the empty string instead.
        if (CommonAPI.isEmpty(channel)) {
            channel = "";
        }
        HttpUtils.getInstance().updateAppVersion(code, packageName, channel, new BaseObserver<UpdateVersionEntity>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                UpdateVersionEntity mUpdateVersionEntity = (UpdateVersionEntity) o;
                // Once the fragment has left its activity there is no screen for the reply.
                if (getActivity() == null) {
                    return;
                }
                if (mUpdateVersionEntity.getCode() == 1) {
                    // fileUrl and the update dialog are set on every code-1 response, even when
                    // the server version is not newer. Only the red dot marks a pending update,
                    // e.g. server "15" against installed 14 shows it, while "14" shows the
                    // up-to-date text. The views are written only while bound: unbind clears
                    // them when the view goes before the reply.
                    fileUrl = mUpdateVersionEntity.getData().getApkUrl();
                    initDialog("当前版本已到" + mUpdateVersionEntity.getData().getVersionCode() + "版本，马上更新吧！");
                    // Integer.valueOf parses the server's version string, so a value that is not a
                    // decimal integer throws NumberFormatException inside onNext.
                    if (dotRed != null && Integer.valueOf(mUpdateVersionEntity.getData().getVersionCode()) > packageCode) {
                        dotRed.setVisibility(View.VISIBLE);
                    } else if (tvSetVersion != null) {
                        tvSetVersion.setText("当前版本已是最新版本");
                    }
                } else if (tvSetVersion != null) {
                    tvSetVersion.setText("当前版本已是最新版本");
                }

            }
        }, getActivity(), true));
    }

    /**
     * 更新提示弹框
     */
    private void initDialog2() {
        HintDialog hintDialog = new HintDialog(getActivity());
        HintDialog.Builder builder = hintDialog.new Builder(getActivity(), "您非连接WIFI，是否继续升级？");
        dialog2 = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                dialog2.dismiss();
            }

            @Override
            public void click2() {
                upData();
                dialog2.dismiss();
            }
        });
    }

    public void upData() {
        // The download address is handed to the service as the "url" extra.
        updataService = new Intent(getActivity(), UpdataService.class);
        updataService.putExtra("url", fileUrl);
        // From API 23, writing to storage needs a runtime grant. Without it, this call only asks
        // the host activity for WRITE_EXTERNAL_STORAGE with request code 101 and returns without
        // starting the service. Below 23 the service starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } else {
                getActivity().startService(updataService);
            }
        } else {
            getActivity().startService(updataService);
        }
    }

    /**
     * 升级弹框
     *
     * @param content 弹框内容
     */
    private void initDialog(String content) {
        HintDialog hintDialog = new HintDialog(getActivity());
        HintDialog.Builder builder = hintDialog.new Builder(getActivity(), content);
        dialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                dialog.dismiss();
            }

            @Override
            public void click2() {
                // On WiFi the download starts at once. On any other network dialog2 asks first,
                // and only its confirm button calls upData.
                boolean wifi = CommonAPI.isWifi(getActivity());
                if (wifi) {
                    upData();
                } else {
                    dialog2.show();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 拨打电话
     */
    public void callPhone() {
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:000-0000000"));
        // ACTION_CALL dials without a confirmation screen and needs CALL_PHONE. Without that grant
        // the method returns silently and asks for nothing.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intentPhone);
    }

    @OnClick({R.id.layout_home_order, R.id.btn_back, R.id.layout_home_about, R.id.layout_home_customer, R.id.layout_home_updata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_home_order:
                startActivity(BizOrderListActivity.class);
                break;
            case R.id.btn_back:
                if (backDialog != null) {
                    backDialog.show();
                }
                break;
            case R.id.layout_home_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.layout_home_customer:
                if (mHintDialog != null) {
                    mHintDialog.show();
                }
                break;
            case R.id.layout_home_updata:
                // This stays null until a code-1 version reply has built it, so taps before that,
                // or after a failed check, do nothing.
                if (dialog != null) {
                    dialog.show();
                }
                break;
        }
    }
}

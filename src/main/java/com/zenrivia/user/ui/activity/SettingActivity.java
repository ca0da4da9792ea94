/*
 * Runs the settings screen: it shows the size of a cache folder and lets the user empty it, asks
 * the server about a newer build and offers to download it, opens the complaint and contact
 * screens, and clears the user token. initViews measures the folder, sends the version request and
 * builds the non-Wi-Fi confirmation dialog. A version response with code 1 stores the download URL
 * and creates the update dialog that the update row shows. Both dialogs end in upData, which keeps
 * the service intent in a field so onRequestPermissionsResult can start it once storage access is
 * granted.
 */
package com.zenrivia.user.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.entity.UpdateVersionEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.service.UpdataService;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.SharedUtils;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.HintDialog;

import java.io.File;
import java.math.BigDecimal;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.layout_set_sound)
    LinearLayout layoutSetSound;
    @BindView(R.id.tv_set_cache)
    TextView tvSetCache;
    @BindView(R.id.layout_set_cache)
    LinearLayout layoutSetCache;
    @BindView(R.id.tv_set_version)
    TextView tvSetVersion;
    @BindView(R.id.dot_red)
    ImageView dotRed;
    @BindView(R.id.layout_set_update)
    LinearLayout layoutSetUpdate;
    @BindView(R.id.layout_set_suggest)
    LinearLayout layoutSetSuggest;
    @BindView(R.id.layout_set_contact)
    LinearLayout layoutSetContact;
    @BindView(R.id.layout_set_quit)
    LinearLayout layoutSetQuit;

    /**
     * Set once in initViews and reused by the cache row, so the same folder is both measured and
     * emptied.
     */
    private File file;
    /**
     * dialog exists only after a version response with code 1; dialog2 is built in initViews and
     * is shown from dialog when the device is not on Wi-Fi.
     */
    private HintDialog dialog, dialog2;
    /**
     * Download URL from the version response; both dialogs read it when clicked, not when they are
     * built.
     */
    private String fileUrl;
    /**
     * Installed versionCode, compared with the server's version code to decide whether the red dot
     * is shown.
     */
    private int packageCode;
    private String packageName;
    /**
     * Kept so that the permission callback can start the same service intent after the user grants
     * storage access.
     */
    private Intent updataService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("设置");
        // 缓存位置
        file = new File(getExternalCacheDir(), "uulife");
        // The folder size in bytes is formatted by getFormatSize; for example, 1536 bytes shows as
        // 1.50KB.
        tvSetCache.setText(getFormatSize(getFolderSize(file).doubleValue()));

        //检查更新
        upAppVerSion();

        initDialog2();
    }

    // 删除目录下的直接子文件
    private void deleteFilesByDirectory(File directory) {
        // Removes only files and empty folders, because File.delete fails on a folder that still
        // has contents; such subfolders remain and are counted again when the size is recomputed.
        if (directory.exists() && directory.isDirectory()) {
            for (File item : directory.listFiles()) {
                item.delete();
            }
        }
    }

    // 取得文件夹大小
    private Long getFolderSize(File file) {

        long size = 0;
        try {
            // For a missing folder listFiles returns null and the loop throws; the exception is
            // caught, so the sum gathered so far is returned, which is 0 in that case. Subfolders
            // are summed recursively, and each call catches its own failures.
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size byte
     * @return 带单位的大小，1TB 及以上为空字符串
     */
    private String getFormatSize(Double size) {
        // Each step divides by 1024, and the first unit whose next-larger value is below 1 is
        // used. For example, 3145728 bytes gives 3072 KB, then 3 MB; 3 MB is below 1024 MB, so the
        // result is 3.00MB.
        Double kiloByte = size / 1024;

        Double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the digits as printed: 1.005
            // becomes 1.01 under HALF_UP, whereas new BigDecimal(1.005) holds a value slightly
            // below 1.005 and would round to 1.00.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        Double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        Double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        return "";
    }

    @OnClick({R.id.iv_back, R.id.layout_set_cache, R.id.layout_set_update, R.id.layout_set_suggest, R.id.layout_set_contact, R.id.layout_set_quit})
    public void onViewClicked(View view) {
        // The view ids come from the @OnClick list above; an id listed there without a case here
        // is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_set_cache:
                //清除缓存
                deleteFilesByDirectory(file);
                tvSetCache.setText(getFormatSize(getFolderSize(file).doubleValue()));
                break;
            case R.id.layout_set_update:
                // dialog stays null until a version response with code 1 arrives, so before that,
                // tapping the update row does nothing.
                if (dialog != null) {
                    dialog.show();
                }

                break;
            case R.id.layout_set_suggest: //投诉建议
                startActivity(SuggetActivity.class);
                break;
            case R.id.layout_set_contact:  //联系我们
                startActivity(ContactActivity.class);
                break;
            case R.id.layout_set_quit: //退出登陆
                // Clears the static token and passes the same value to SharedUtils.setShard under
                // the key utoken, then closes the screen.
                Constant.UTOKEN = "";
                SharedUtils.setShard(this, "utoken", Constant.UTOKEN);
                // 退出
                finish();
                break;
        }
    }

    /**
     * 提示窗
     *
     * @param text 提示内容
     */
    private void initDialog(String text) {
        HintDialog publicDialog = new HintDialog(SettingActivity.this);
        // Builder is an inner class of HintDialog, so it is created through a HintDialog instance.
        HintDialog.Builder builder = publicDialog.new Builder(SettingActivity.this, text);
        dialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {

            @Override
            public void click1() {
                dialog.dismiss();
            }

            @Override
            public void click2() {
                // On Wi-Fi the download starts at once; otherwise dialog2 asks for confirmation
                // and reaches upData with the same fileUrl.
                boolean isWifi = CommonAPI.isWifi(SettingActivity.this);
                if (isWifi) {
                    upData(fileUrl);
                } else {
                    dialog2.show();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 提示窗2
     */
    private void initDialog2() {
        HintDialog publicDialog = new HintDialog(SettingActivity.this);
        HintDialog.Builder builder = publicDialog.new Builder(SettingActivity.this, "您非连接WIFI，是否继续升级？");
        dialog2 = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {

            @Override
            public void click1() {
                dialog2.dismiss();
            }

            @Override
            public void click2() {
                // Reads fileUrl at click time, so it uses whatever URL the version response has
                // stored by then.
                upData(fileUrl);
                dialog2.dismiss();
            }
        });
    }

    /**
     * 接口请求获取app版本
     */
    private void getVersion(String version, String packageName, String bussType) {
        // A value that CommonAPI.isEmpty rejects is replaced with an empty string before the
        // request is sent.
        if (CommonAPI.isEmpty(bussType)) {
            bussType = "";
        }
        HttpUtils.getInstance().updateAppVersion(version, packageName, bussType
                , new BaseObserver<>(new HttpDataListener() {
                    @Override
                    public void onNext(Object o) {
                        UpdateVersionEntity updateVersionEntity = (UpdateVersionEntity) o;
                        // Code 1 carries an update: its URL is stored and the update dialog is
                        // built. The red dot appears only when the server's version code, parsed
                        // as an integer, exceeds the installed one. For example, server 12 against
                        // installed 11 shows the dot, while 11 against 11 shows the up-to-date
                        // text.
                        if (updateVersionEntity.getCode() == 1) {
                            // 升级
                            fileUrl = updateVersionEntity.getData().getApkUrl();
                            initDialog("当前版本已到" + updateVersionEntity.getData().getVersionCode() + "版本，马上更新吧！");
                            // 有红点标志
                            if (Integer.valueOf(updateVersionEntity.getData().getVersionCode()) > packageCode) {
                                    dotRed.setVisibility(View.VISIBLE);
                            } else {
                                tvSetVersion.setText("当前版本已是最新版本");
                            }
                        } else {
                            //已经是最新版本
                            tvSetVersion.setText("当前版本已是最新版本");
                        }
                    }
                }, this, true));
    }

    /**
     * 获取版本
     */
    public void upAppVerSion() {
        // 包管理
        PackageManager pm = getPackageManager();
        // 认证信息
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionCode is sent as text, together with the package name and the app's channel
        // meta-data value.
        packageCode = packageInfo.versionCode;
        packageName = packageInfo.packageName;

        // 当前版本
        getVersion(packageCode + "", packageName, CommonAPI.getAppMetaData(SettingActivity.this, "UMENG_CHANNEL"));
        // The label is set here and may be replaced by the version response; whichever runs last
        // decides the text.
        tvSetVersion.setText("当前版本："+ packageInfo.versionName);
    }

    // 更新
    private void upData(String url) {
        // 开启服务
        updataService = new Intent(SettingActivity.this, UpdataService.class);
        updataService.putExtra("url", url);
        // Below API level M the permission is granted at install time, so the service starts
        // directly. From M on, a missing grant triggers a request with code 101, which
        // onRequestPermissionsResult answers.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(SettingActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SettingActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } else {
                startService(updataService);
            }
        } else {
            startService(updataService);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first permission and its result are read, which matches the single permission
        // requested in upData; an interrupted request (empty arrays) does nothing.
        if (requestCode == 101 && permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 同意权限申请
                // updataService is null when upData has not run in this instance, and then nothing
                // is started.
                if (updataService != null) {
                    startService(updataService);
                }
            } else {// 拒绝权限申请
                ToastUtils.showMessage(SettingActivity.this, "亲,没有权限,更新不了！", Toast.LENGTH_SHORT);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

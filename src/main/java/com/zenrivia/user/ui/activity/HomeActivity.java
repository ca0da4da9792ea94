/*
 * Runs the app's main screen: a three-page ViewPager under a MagicIndicator tab bar, built in
 * initViews, which then refreshes the login token, starts a one-shot location fix and asks the
 * server for a newer app version. Shared state lives in static Constant fields (token, member id,
 * start city) and is persisted through SharedUtils. Runtime permission results come back through
 * onRequestPermissionsResult and are routed by request code: 10 resumes location, 101 resumes the
 * update download and 100 resumes a phone call. EventBus links the screen to its pages: it posts
 * CarEvent and CityEvent, and it returns to the first page on a CarEvent of type 2.
 */
package com.zenrivia.user.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.eventbus.CarEvent;
import com.zenrivia.user.eventbus.CityEvent;
import com.zenrivia.user.model.entity.UpdateVersionEntity;
import com.zenrivia.user.model.entity.UserEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.service.UpdataService;
import com.zenrivia.user.ui.adapter.HomeAdapter;
import com.zenrivia.user.ui.fragment.MeFragment;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.SharedUtils;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.HintDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {

    /**
     * Both views are bound by ButterKnife.bind in onCreate, so they are null until that call, and
     * initViews must run after it.
     */
    @BindView(R.id.view_pager)          ViewPager       viewPager;
    @BindView(R.id.magic_indicator)     MagicIndicator  magicIndicator;

    private CommonNavigator             commonNavigator;
    private CommonNavigatorAdapter      mCommonNavigatorAdapter;
    private HomeAdapter                 mHomeAdapter;

    /**
     * Titles, unselected icons and selected icons are parallel arrays indexed by tab position;
     * getCount takes its length from titles, so all three must keep the same length and order.
     */
    private String[] titles             = new String[]{"用车", "下单", "我的"};
    private int[]    icons              = new int[]{R.drawable.che_button, R.drawable.xiadan_icon, R.drawable.wxzwode_button};
    private int[]    iconsSelector      = new int[]{R.drawable.xuanzhongche_icon, R.drawable.xzxiadan_button, R.drawable.wode_button};

    // 声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    // 声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Starts true so the first startLocation goes through the permission check; it is set to false
     * only when the code-10 request comes back with every result granted, after which
     * startLocation starts the client directly.
     */
    private boolean isNeedCheck = true;
    /**
     * Location, storage and phone-state permissions are checked and requested together under code
     * 10, and location starts only once all of them are granted.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding has to come before initViews, which reads viewPager and magicIndicator at once.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the navigator share its width among the tabs instead of scrolling
        // them.
        commonNavigator.setAdjustMode(true);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }
            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab is inflated from item_home_tab, which must contain the simple_view
                // image and the tv_shop_title text looked up below.
                commonPagerTitleView.setContentView(R.layout.item_home_tab);

                final ImageView imageView            = commonPagerTitleView.findViewById(R.id.simple_view);
                final TextView  title                = commonPagerTitleView.findViewById(R.id.tv_shop_title);
                title.setText(titles[index]);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Only the title colour follows selection here; the icon is swapped by
                        // onLeave and onEnter below.
                        title.setTextColor(ContextCompat.getColor(context,R.color.c_f7894c));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(ContextCompat.getColor(context,R.color.c_999999));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // index is this tab's own position, so leaving a tab shows its entry from
                        // icons and entering it shows its entry from iconsSelector.
                        imageView.setBackgroundResource(icons[index]);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        imageView.setBackgroundResource(iconsSelector[index]);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(index == 1){
                            // Tapping the second tab posts a CarEvent of type 3 before switching;
                            // this activity acts only on type 2, so type 3 is left to other
                            // subscribers.
                            EventBus.getDefault().post(new CarEvent(3,""));
                        }
                        // Passing false jumps straight to the page without the scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the tabs; selection shows only
                // through the colour and icon changes.
                return null;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        mHomeAdapter = new HomeAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mHomeAdapter);

        // Binding forwards the pager's scroll and page events to the indicator, so swiping between
        // pages also updates the tab titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // These three start-up tasks do not depend on one another; the token and version replies
        // arrive later through their observers, and location may first wait on a permission
        // dialog.
        refreshToken();

        initLocation();

        upAppVerSion();

    }

    //在activity执行onDestroy时销毁定位客户端
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mlocationClient is set to null after onDestroy, so from then on the null checks in
        // startLocation, checkPermissions and onRequestPermissionsResult skip it.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        if (null != mLocationOption) {
            mLocationOption.clone();
            mLocationOption = null;
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        if(mlocationClient == null){
            // The client is built only when none exists, so a repeated initLocation reuses the
            // same client and listener and only restarts location.
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Null or failed results return without stopping the client, so it keeps
                    // locating; the first successful fix goes to onLocationChanged1 and the client
                    // is then stopped, giving one fix per start.
                    if (aMapLocation == null || aMapLocation.getErrorCode() != 0) return;
                    onLocationChanged1(aMapLocation);

                    mlocationClient.stopLocation();
                }
            });
            //设置定位参数
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // The options are applied here, before any startLocation call.
            mlocationClient.setLocationOption(mLocationOption);
        }
        startLocation();
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Before Android 6.0, permissions are granted at install time, so the client starts
        // without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isNeedCheck) {
                // checkPermissions either starts the client at once or leaves the start to the
                // code-10 branch of onRequestPermissionsResult.
                checkPermissions(needPermissions);
            } else {
                if (null != mlocationClient) {
                    mlocationClient.startLocation();
                }
            }
        } else {
            if (null != mlocationClient) {
                mlocationClient.startLocation();
            }
        }
    }

    /**
     * 检查权限
     * @param permissions 需要检查的权限
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            // Only the missing permissions are requested, under code 10, so the returned grant
            // array covers just these, and verifyPermissions checks that array.
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]),
                    10);
        } else {
            if (null != mlocationClient) {
                mlocationClient.startLocation();
            }
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is added when it is not granted, or when the system reports that a
            // rationale should be shown, as it does for a permission the user has denied before.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否说有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // A single denial fails the whole set; an empty array, as from an interrupted request,
        // passes the loop and counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //如果两秒内连续按两次返回键，就退出  记录变量
    private static boolean FINISH   = false;

    /**
     * 两秒内点击两次返回键，退出程序
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isExit = true;
        // Only the back key's down event is intercepted; its up event and every other key go to
        // the default dispatch.
        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            // FINISH is static, so every instance of this activity shares the two-second window.
            // The first press shows the toast, opens the window and consumes the event by
            // returning true, so the activity stays open.
            if(!FINISH){
                ToastUtils.showMessage(getApplicationContext(),"再按一次退出程序",Toast.LENGTH_SHORT);
                FINISH = true;
                // The reset runs on the Timer's own thread, not the main thread; then the Timer ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    //定时任务
                    @Override
                    public void run() {
                        //到时自动执行
                        FINISH = false;
                        timer.cancel();
                    }
                },2000);//延迟两秒执行
            }else{
                // A second back press while FINISH is still true goes to the default dispatch
                // instead of being consumed.
                isExit = super.dispatchKeyEvent(event);
            }
        }else {
            isExit = super.dispatchKeyEvent(event);
        }
        return isExit;
    }

    //--------------------------logBus----------------------------
    /**
     * 切换页面1
     * @param event CarEvent事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CarEvent event) {
        // Only type 2 is acted on, returning to the first page without animation; other types,
        // including the 3 this screen posts, are ignored here.
        switch (event.getType()) {
            case 2://或者直接在这里判断类型更新界面
                viewPager.setCurrentItem(0,false);
                break;
        }
    }

    /**
     * 刷新token
     */
    private void refreshToken() {
        // Sends the stored phone user and token to get a new token.
        HttpUtils.getInstance().refreshToken(Constant.phoneUser,Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                UserEntity entity = (UserEntity) o;
                // Code 1 replaces the token in memory and under the "utoken" key; if data is null,
                // the old token stays.
                if(entity.getCode() == 1){
                    if(entity.getData()!= null){
                        Constant.UTOKEN = entity.getData().getToken();
                        SharedUtils.setShard(getApplicationContext(),"utoken", Constant.UTOKEN);
                    }
                }else if(entity.getCode() == 4){
                    Constant.mid = "";
                    Constant.UTOKEN = "";
                    SharedUtils.setShard(getApplicationContext(),"utoken", Constant.UTOKEN);
                    SharedUtils.setShard(getApplicationContext(),"mid", Constant.mid);
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        },this,false));
    }

    /**
     * 打开拨号界面
     */
    public void callPhone(){
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // CALL_PHONE must be granted.
        Intent intentPhone = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:000-0000000"));
        // Without the permission nothing happens here; the code-100 branch of
        // onRequestPermissionsResult calls this method again once that permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intentPhone);
        }
    }

    /**
     * Installed version code and package name, filled by upAppVerSion; the server's version is
     * compared against packageCode.
     */
    private int     packageCode;
    private String  packageName;

    public void upAppVerSion() {
        PackageManager pm = getPackageManager();
        PackageInfo    pi = null;
        try {
            // Flags 0 asks for the basic package info only, which includes versionCode.
            pi = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        packageCode = pi.versionCode;
        packageName = pi.packageName;
        // The channel comes from the UMENG_CHANNEL meta-data entry and is sent along with the
        // version code as a decimal string.
        getVersion(""+packageCode,packageName,CommonAPI.getAppMetaData(this,"UMENG_CHANNEL"));
    }

    /**
     * 获取版本
     * @param code version
     * @param packageName 包名
     */
    private void getVersion(String code, String packageName,String channel) {
        // An empty or missing channel is sent as an empty string.
        String channelName = CommonAPI.isEmpty(channel) ? "" : channel;
        HttpUtils.getInstance().updateAppVersion(code,packageName,channelName,new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                UpdateVersionEntity versionVo = (UpdateVersionEntity )o;
                // The server's code must parse as a decimal integer. The dialog appears only for a
                // strictly newer version: with 12 installed, a server value of "13" prompts, while
                // "12" or "11" do nothing.
                if (versionVo != null && Integer.valueOf(versionVo.getData().getVersionCode()) > packageCode) {
                    initDialog("当前蚂蚁已更新到" + versionVo.getData().getVersionCode() + "版本，马上更新吧！", versionVo.getData().getApkUrl());
                    if (updataDialog != null) {
                        updataDialog.show();
                    }
                }
            }
        },this,true));
    }

    private HintDialog updataDialog;
    private void initDialog(String message, final String url) {
        // updataDialog is first a plain HintDialog only so that the inner Builder can be created
        // from it; it is then replaced by the dialog the builder creates.
        updataDialog = new HintDialog(this);
        HintDialog.Builder builder = updataDialog.new Builder(this, message);
        updataDialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click2() {
                // On Wi-Fi the download starts at once; on any other connection a second dialog
                // asks for confirmation first.
                if (CommonAPI.isWifi(HomeActivity.this)) {
                    upData(url);
                } else {
                    initDialog2(url);
                }
                updataDialog.dismiss();
            }

            @Override
            public void click1() {
                // click1 only closes the prompt, and no download begins.
                updataDialog.dismiss();
            }
        });
        // The dialog is not shown here; getVersion shows it after this method returns.
        builder.changeNane("立即更新", message);
    }

    private HintDialog dialog2;
    private void initDialog2(final String url) {
        // Built the same way as in initDialog, but this dialog shows itself at the end.
        dialog2 = new HintDialog(this);
        HintDialog.Builder builder1 = dialog2.new Builder(this,"您非连接WIFI，是否继续升级？");
        dialog2 = builder1.create();
        builder1.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click2() {
                // Confirming starts the download path whatever the connection.
                upData(url);
                dialog2.dismiss();
            }
            @Override
            public void click1() {
                dialog2.dismiss();
            }
        });
        builder1.changeNane("继续", "您非连接WIFI，是否继续升级？");
        dialog2.show();
    }

    private Intent updataService;
    private void upData(String url) {
        // Kept in a field so that, if storage permission has to be requested first, the code-101
        // branch can start this same intent with its url.
        updataService = new Intent(this, UpdataService.class);
        updataService.putExtra("url", url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without storage permission the service is not started here; the request goes out
            // under code 101, and onRequestPermissionsResult starts the service later.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请WRITE_EXTERNAL_STORAGE权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},101);
            } else {
                startService(updataService);
            }
        } else {
            startService(updataService);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each request code maps to one flow: 100 is the phone call, 101 the storage grant for
        // updating, 10 the location permissions. Codes 100 and 101 read only the first result, so
        // each must be requested with a single permission; an interrupted request (empty arrays)
        // does nothing.
        if(requestCode == 100){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            }
        }else if (requestCode == 101) {
            // Only the first permission and first result are read, matching the single-permission
            // request made in upData.
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The request came from this screen's update dialog or from the "我的" tab's.
                    if (updataService != null) {
                        startService(updataService);
                    } else {
                        ((MeFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2")).upData();
                    }
                } else {
                    // A refusal only shows a toast, and the update is not retried.
                    ToastUtils.showMessage(this,"亲,没有权限,更新不了！",Toast.LENGTH_SHORT);
                }
            }
        }else if (requestCode == 10) {
            // Location starts, and later checks are skipped, only when verifyPermissions passes;
            // after a denial the client stays idle.
            if (verifyPermissions(grantResults)) {
                isNeedCheck = false;
                if (null != mlocationClient) {
                    mlocationClient.startLocation();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 定位成功后回调函数
     */
    public void onLocationChanged1(AMapLocation amapLocation) {
        // These checks repeat the listener's, so a direct call with a failed result also does
        // nothing.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);//定位时间
                amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码
                amapLocation.getAoiName();//获取当前定位点的AOI信息

                // Only the city is kept: it is written to the shared start location, and a
                // CityEvent of type 1 tells subscribers it has changed.
                Constant.startLocation.setCity(amapLocation.getCity());
                EventBus.getDefault().post(new CityEvent(1,""));

                // The client is stopped here as well as in the listener, so it stops after the
                // first successful fix whichever path calls this method.
                mlocationClient.stopLocation();

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                String errorMessage ="定位失败,"+ amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }
}

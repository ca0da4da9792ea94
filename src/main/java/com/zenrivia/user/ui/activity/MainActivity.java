/*
 * Runs the app's home screen: a map centred on the device's location, a tab row of distribution
 * types loaded from the server, start and end address fields, a storage search panel, and a side
 * drawer with the user's profile and menu entries. Enabling my-location on the map makes AMap call
 * activate, which builds the location client; startLocation checks permissions and starts it, and
 * the first good fix goes to onLocationChanged1. That method fills the shared
 * Constant.startLocation, moves the camera and marker, and loads nearby storage markers. Manual
 * address picks come back through onActivityResult result codes or MainEvent, and regeocodeTag
 * tells the async reverse-geocode callback which address to fill. Each onResume reloads the user
 * info, and a code 4 reply from the server clears the stored credentials and sends the user to
 * login.
 */
package com.zenrivia.user.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.eventbus.MainEvent;
import com.zenrivia.user.model.bean.DistributionVo;
import com.zenrivia.user.model.bean.LatLngVo;
import com.zenrivia.user.model.entity.DistributionEntity;
import com.zenrivia.user.model.entity.IntegralOrderDetailEntity;
import com.zenrivia.user.model.entity.LatLngListEntity;
import com.zenrivia.user.model.entity.UpdateVersionEntity;
import com.zenrivia.user.model.entity.UserEntity;
import com.zenrivia.user.model.entity.UserInfoEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.service.UpdataService;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.MyLog;
import com.zenrivia.user.utils.SharedUtils;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.HintDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements LocationSource, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Log tag, used when logging the scanner result in onActivityResult.
     */
    private static final String ATG = "MainActivity";
    @BindView(R.id.iv_home_msg)
    ImageView ivHomeMsg;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.main_map)
    MapView map;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_home_user)
    ImageView ivHomeUser;
    @BindView(R.id.simple_view)
    SimpleDraweeView simpleView;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.tv_drawer_integral)
    TextView tvDrawerIntegral;
    @BindView(R.id.tv_drawer_price)
    TextView tvDrawerPrice;
    @BindView(R.id.tv_drawer_order)
    TextView tvDrawerOrder;
    @BindView(R.id.tv_drawer_order_set)
    TextView tvDrawerOrderSet;
    @BindView(R.id.layout_drawer_order)
    LinearLayout layoutDrawerOrder;
    @BindView(R.id.layout_drawer_order_price)
    LinearLayout layoutDrawerOrderPrice;
    @BindView(R.id.layout_drawer_order_set)
    LinearLayout layoutDrawerOrderSet;
    @BindView(R.id.tv_main_start_location)
    TextView tvMainStartLocation;
    @BindView(R.id.tv_main_end_location)
    TextView tvMainEndLocation;
    @BindView(R.id.layout_main_start_location)
    LinearLayout layoutMainStartLocation;
    @BindView(R.id.layout_main_end_location)
    LinearLayout layoutMainEndLocation;
    @BindView(R.id.layout_main_bottom_location)
    LinearLayout layoutMainBottomLocation;
    @BindView(R.id.iv_location_main)
    ImageView ivLocationMain;
    @BindView(R.id.btn_main_use)
    Button btnMainUse;
    @BindView(R.id.btn_storage)
    Button btnStorage;
    @BindView(R.id.layout_storage_address)
    LinearLayout layoutStorageAddress;
    @BindView(R.id.layout_drawer_my_order)
    LinearLayout layoutDrawerMyOrder;
    @BindView(R.id.layout_drawer_share)
    LinearLayout layoutDrawerShare;
    @BindView(R.id.layout_drawer_bar_code)
    LinearLayout layoutDrawerBarCode;
    @BindView(R.id.layout_main_storage)
    LinearLayout layoutMainStorage;
    @BindView(R.id.layout_main_user)
    LinearLayout layoutMainUser;
    @BindView(R.id.layout_main_integral)
    LinearLayout layoutMainIntegral;
    @BindView(R.id.layout_main_lift)
    LinearLayout layoutMainLift;
    @BindView(R.id.layout_main_location)
    LinearLayout layoutMainLocation;
    @BindView(R.id.layout_main_price)
    LinearLayout layoutMainPrice;
    @BindView(R.id.layout_main_set_info)
    LinearLayout layoutMainSetInfo;
    @BindView(R.id.layout_main_share_two)
    LinearLayout layoutMainShareTwo;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_storage_address)
    TextView tvStorageAddress;
    @BindView(R.id.layout_main_sol_type)
    LinearLayout layoutMainSolType;


    /**
     * Installed versionCode; getVersion compares the server's version against it to decide whether
     * to offer an update.
     */
    private int packageCode;
    private String packageName;
    /**
     * Kept as a field so that, when upData first has to ask for storage permission (request 101),
     * onRequestPermissionsResult can start the same service intent once it is granted.
     */
    private Intent updataService;

    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    /**
     * disid of the selected tab. The value "000" switches the screen to storage mode, showing the
     * storage markers and panel. It is passed as "type" to OrderReleaseActivity.
     */
    private String distributionType;

    private UiSettings mUiSettings;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private HintDialog updataDialog;
    private HintDialog dialog2;

    /**
     * Requested as one batch with request code 10 when startLocation runs on Android M or later;
     * the location client is started only after every entry is granted.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE

    };

    /**
     * Stays true until a request-10 result grants everything; after that, startLocation on M+
     * starts the client without checking permissions again.
     */
    private boolean isNeedCheck = true;
    /**
     * Sent as the "city" extra to every ManualLocationActivity launch; it keeps this default until
     * a location fix or a reverse geocode supplies the real city.
     */
    private String locationCity = "厦门市";

    /**
     * Static flag for the double-press exit in dispatchKeyEvent. It is set by the first back press
     * and cleared by a Timer thread two seconds later.
     */
    private static boolean FINISH = false;
    private Marker locationMarker;
    /**
     * Set after a successful refreshToken call, so later onResume passes through initUserInfo
     * without refreshing the token again.
     */
    private boolean UPDATA_TOKEN = false;
    /**
     * Becomes true once the user picks a map centre or start address by hand. onResume then stops
     * restarting location, so a new GPS fix cannot overwrite that choice.
     */
    private boolean LOCATION_TYPE = false;
    private LatLng mLocalLatlng;
    private GeocodeSearch mGeocodeSearch;
    private boolean isFlag = false;
    /**
     * Which address the pending reverse geocode should fill: 101 for a device fix, 102 for the
     * start address, 103 for the end address. There is only one field, so only the tag of the most
     * recent query is kept.
     */
    private int regeocodeTag;
    private AMap aMap;
    /**
     * Backs the tab adapter; getCount reads its size live, so the tab row stays empty until
     * distributionList fills it.
     */
    private ArrayList<DistributionVo> distributionVos = new ArrayList<>();
    /**
     * Storage-point markers from the latest getMarkerList reply. The device-location marker is
     * held separately in locationMarker.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    private int num = -1;
    /**
     * Search point for the storage list, kept as strings. The first location fix fills it only
     * while it is empty; result code 104 overwrites it. btn_storage refuses to open the list
     * without it.
     */
    private String latitude;
    private String longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // MapView needs its lifecycle calls passed on; onCreate has to run before initViews calls
        // map.getMap.
        map.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void initViews() {
        ivHomeMsg.setVisibility(View.GONE);
        // Keeps an existing map controller, so calling initViews again does not replace the
        // controller.
        if (aMap == null) {
            aMap = map.getMap();
        }
        tvTitleName.setText("获取定位中...");
        mUiSettings = aMap.getUiSettings();

        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
        // Registers this class as the location source. Turning on my-location makes AMap call
        // activate, which is the only place the location client is created.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // Zoom level 18 is also used every time the camera is recentred on a fix or a picked
        // point.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));

        // Must come before any fix arrives, because onLocationChanged1 and onActivityResult move
        // locationMarker without a null check.
        initMarker();

        // startLocation does nothing while mlocationClient is still null. The later calls from
        // onResume and the request-10 permission result start the client once it exists.
        startLocation();

        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return distributionVos.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c_999999));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_94aaff));
                colorTransitionPagerTitleView.setText(distributionVos.get(index).getDistype());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        magicIndicator.onPageSelected(index);
                        distributionType = distributionVos.get(index).getDisid();
                        // Rebuilds the titles so the newly selected tab gets the selected colour.
                        mCommonNavigatorAdapter.notifyDataSetChanged();
                        if (distributionType.equals("000")) {
                            setMarkersVisible(true);
                            layoutMainBottomLocation.setVisibility(View.GONE);
                            layoutMainStorage.setVisibility(View.VISIBLE);
                        } else {
                            setMarkersVisible(false);
                            layoutMainBottomLocation.setVisibility(View.VISIBLE);
                            layoutMainStorage.setVisibility(View.GONE);
                        }

                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Underline that wraps the title text width, 8 px high, in the same colour as the
                // selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(8);
                indicator.setColors(ContextCompat.getColor(context, R.color.c_94aaff));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Checks the server for a newer app version right at startup, before the user does
        // anything.
        upAppVerSion();
        // The geocoder's listener is this class; onRegeocodeSearched receives every
        // reverse-geocode result.
        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        // Starts in address mode (address panel shown, storage panel hidden). distributionList
        // later picks the first type without changing these panels, so they match a non-"000" type
        // until a tab is clicked.
        layoutMainBottomLocation.setVisibility(View.VISIBLE);
        layoutMainStorage.setVisibility(View.GONE);
        distributionList();
    }

    /**
     * Fetches the distribution types. On code 1 with data, it replaces the tab list, takes the
     * first entry's disid as the current type and refreshes the tabs. Other replies leave the list
     * unchanged.
     */
    private void distributionList() {
        HttpUtils.getInstance().distributionList(new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                DistributionEntity entity = (DistributionEntity) o;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        distributionVos.clear();
                        distributionVos.addAll(entity.getData());
                        distributionType = distributionVos.get(0).getDisid();
                        mCommonNavigatorAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, this, true));
    }

    private void initial() {
        HttpUtils.getInstance().initial(Constant.phoneUser, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                BaseResponse entity = (BaseResponse) o;
                if (entity.getCode() == 1) {

                }
            }
        }, this, true));
    }

    /**
     * On Android M or later, it goes through checkPermissions until location permission has been
     * granted once, and starts the client directly after that. Below M, permissions come with the
     * install, so it starts the client directly. The locate button calls this too, to ask for a
     * fresh fix.
     */
    private void startLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            } else {
                if (mlocationClient != null) {
                    mlocationClient.startLocation();
                }
            }
        } else {
            if (mlocationClient != null) {
                mlocationClient.startLocation();
            }
        }
    }

    /**
     * Reads the installed version code and package name, plus the channel meta-data value, and
     * passes them to getVersion for the server check.
     */
    public void upAppVerSion() {
        PackageManager pm = getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        packageCode = info.versionCode;
        packageName = info.packageName;
        getVersion("" + packageCode, packageName, CommonAPI.getAppMetaData(this, "UMENG_CHANNEL"));
    }

    /**
     * Turns an empty channel into "" before the request. If the server's versionCode string,
     * parsed as an integer, is greater than the installed code, it builds the update dialog and
     * shows it. Example: installed 12 and server "13" shows the dialog; server "12" does nothing.
     */
    private void getVersion(String versionCode, String packageName, String channel) {
        String channelName = "";
        if (CommonAPI.isEmpty(channel)) {
            channelName = "";
        } else {
            channelName = channel;
        }
        HttpUtils.getInstance().updateAppVersion(versionCode, packageName, channelName, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                UpdateVersionEntity versionVo = (UpdateVersionEntity) o;
                if (versionVo != null) {
                    if (Integer.valueOf(versionVo.getData().getVersionCode()) > packageCode) {

                        initDialog("当前蚂蚁已更新到" + versionVo.getData().getVersionCode() + "版本，马上更新吧！", versionVo.getData().getApkUrl());
                        if (updataDialog != null) {
                            updataDialog.show();
                        }
                    }
                }
            }
        }, this, true));
    }

    /**
     * Builds the update prompt through HintDialog's inner Builder, and keeps the dialog that
     * builder.create returns, which is the one getVersion shows. The confirm button (click2)
     * downloads at once on Wi-Fi and otherwise opens a second confirmation; click1 only dismisses.
     */
    private void initDialog(String msg, final String url) {
        updataDialog = new HintDialog(this);
        HintDialog.Builder builder = updataDialog.new Builder(this, msg);
        updataDialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {

            @Override
            public void click2() {
                if (CommonAPI.isWifi(MainActivity.this)) {
                    upData(url);
                } else {
                    initDialog2(url);
                }
                updataDialog.dismiss();
            }

            @Override
            public void click1() {
                updataDialog.dismiss();
            }

        });
        // Sets the confirm button's label and the message text on the dialog that was built.
        builder.changeNane("立即更新", msg);
    }

    /**
     * Second confirmation, used only when the device is not on Wi-Fi. It is shown immediately, and
     * its confirm button starts the download through upData.
     */
    private void initDialog2(final String url) {
        dialog2 = new HintDialog(this);
        HintDialog.Builder builder = dialog2.new Builder(this, "您非连接WIFI，是否继续升级？");
        dialog2 = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {

            @Override
            public void click2() {

                upData(url);
                dialog2.dismiss();
            }

            @Override
            public void click1() {
                dialog2.dismiss();
            }

        });
        builder.changeNane("继续", "您非连接WIFI，是否继续升级？");
        dialog2.show();
    }

    /**
     * Starts UpdataService with the APK address in the "url" extra. On M or later without storage
     * write permission, it asks for that permission with request code 101 instead; the stored
     * intent is started from the permission result once granted.
     */
    private void upData(String apkurl) {
        updataService = new Intent(this, UpdataService.class);
        updataService.putExtra("url", apkurl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } else {
                startService(updataService);
            }
        } else {
            startService(updataService);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle that onCreate later passes back
        // to map.onCreate.
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
        // Runs on every resume, so profile changes made in other screens show up when the user
        // returns here.
        initUserInfo();
        // Asks for a fresh fix only while no location has been picked by hand.
        if (!LOCATION_TYPE) {
            startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        // Releases the location client and sets the field to null, so any later startLocation call
        // skips it.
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
     * Requests storage points near the given coordinates. On code 1 with data, it destroys the old
     * markers, adds one marker per returned point (parsing the string coordinates with
     * Double.valueOf), and shows them only when the current type is "000". A failing code leaves
     * the old markers in place.
     */
    private void getMarkerList(double latitude, double longitude) {
        HttpUtils.getInstance().getMarkerList("" + latitude, "" + longitude, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                LatLngListEntity entity = (LatLngListEntity) o;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        for (Marker marker : markers) {
                            marker.destroy();
                        }
                        markers.clear();
                        for (LatLngVo latLngVo : entity.getData()) {
                            addMarkerPoint(Double.valueOf(latLngVo.getLatitude()), Double.valueOf(latLngVo.getLongitude()));
                        }
                        // distributionType stays null until the order types arrive.
                        if ("000".equals(distributionType)) {
                            setMarkersVisible(true);
                        } else {
                            setMarkersVisible(false);
                        }

                    }
                }
            }
        }, this, false));
    }

    /**
     * Adds a marker with no position, then sets the position on the last list entry. num ends up
     * as that marker's index; for example, after the third marker it is 2.
     */
    private void addMarkerPoint(double latitude, double longitude) {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_storage))
                .draggable(false));
        markers.add(marker);
        num = markers.size() - 1;
        markers.get(num).setPosition(new LatLng(latitude, longitude));
    }

    private void setMarkersVisible(boolean visible) {
        for (Marker marker : markers) {
            marker.setVisible(visible);
        }
    }


    /**
     * Loads the profile for Constant.phoneUser with the stored token. On code 1 it sets the avatar
     * and nickname, shows the my-order and share entries only when user_type is "1", refreshes the
     * token once, and hides the sol-type layout when soltype is "0". On code 4 it clears the
     * stored id and token, in memory and in shared preferences, opens login and closes this
     * screen.
     */
    private void initUserInfo() {
        HttpUtils.getInstance().getUserInfo(Constant.phoneUser, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                UserInfoEntity entity = (UserInfoEntity) o;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        simpleView.setImageURI(Uri.parse(entity.getData().getUser_img()));
                        tvDrawerName.setText(entity.getData().getNickName());
                        if (entity.getData().getUser_type().equals("1")) {
                            layoutDrawerMyOrder.setVisibility(View.VISIBLE);
                            layoutDrawerShare.setVisibility(View.VISIBLE);
                        } else {
                            layoutDrawerMyOrder.setVisibility(View.GONE);
                            layoutDrawerShare.setVisibility(View.GONE);
                        }
                        if (!UPDATA_TOKEN) {
                            refreshToken();
                        }
                        if (entity.getData().getSoltype().equals("0")) {
                            layoutMainSolType.setVisibility(View.GONE);
                        } else {
                            layoutMainSolType.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (entity.getCode() == 4) {
                    Constant.mid = "";
                    Constant.UTOKEN = "";
                    SharedUtils.setShard(MainActivity.this, "utoken", Constant.UTOKEN);
                    SharedUtils.setShard(MainActivity.this, "mid", Constant.mid);
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        }, this, false));
    }


    /**
     * Handles a successful device fix, which activate forwards before it stops the client.
     */
    @SuppressLint("SetTextI18n")
    public void onLocationChanged1(AMapLocation amapLocation) {
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            amapLocation.getLocationType();
            amapLocation.getLatitude();
            amapLocation.getLongitude();
            amapLocation.getAccuracy();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(amapLocation.getTime());
            df.format(date);
            amapLocation.getAddress();
            amapLocation.getCountry();
            amapLocation.getProvince();
            amapLocation.getCity();
            amapLocation.getDistrict();
            amapLocation.getStreet();
            amapLocation.getStreetNum();
            amapLocation.getCityCode();
            amapLocation.getAdCode();
            amapLocation.getAoiName();


            // Fills the shared start address that other screens read. address1 gets the district
            // and address2 gets the street plus street number.
            Constant.startLocation.setLongitude(amapLocation.getLongitude());
            Constant.startLocation.setLatitude(amapLocation.getLatitude());
            Constant.startLocation.setProvince(amapLocation.getProvince());
            Constant.startLocation.setCity(amapLocation.getCity());
            Constant.startLocation.setDistrict(amapLocation.getDistrict());
            Constant.startLocation.setAddress1(amapLocation.getDistrict());
            Constant.startLocation.setAddress2(amapLocation.getStreet() + amapLocation.getStreetNum());
            Constant.startLocation.setAddress(amapLocation.getAddress());
            tvMainStartLocation.setText(amapLocation.getAddress());

            Constant.latitude = amapLocation.getLatitude();
            Constant.longitude = amapLocation.getLongitude();
            // Only the first fix seeds the storage search point. Once latitude is set, by a fix or
            // by result code 104, later fixes leave it alone.
            if (CommonAPI.isEmpty(latitude)) {
                tvStorageAddress.setText(amapLocation.getAddress());
                latitude = "" + amapLocation.getLatitude();
                longitude = "" + amapLocation.getLongitude();
            }
            locationCity = amapLocation.getCity();
            mLocalLatlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            // Recentres on the fix, moves the location marker there, and bounces it with
            // jumpPoint; the marker's new position is the animation's target.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 18));

            locationMarker.setPosition(mLocalLatlng);
            tvTitleName.setText(amapLocation.getCity() + amapLocation.getDistrict());
            jumpPoint(locationMarker);
            // Storage markers are reloaded around every fix, whichever tab is selected.
            getMarkerList(amapLocation.getLatitude(), amapLocation.getLongitude());
            // A fix with an empty city name starts a reverse geocode within 500 m. The tag 101
            // sends the result to the branch of onRegeocodeSearched that rebuilds the whole start
            // address, the title and locationCity.
            if (amapLocation.getCity().equals("")) {
                LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
                mGeocodeSearch.getFromLocationAsyn(query);
                regeocodeTag = 101;
            }
        } else {
            if (CommonAPI.isEmpty(Constant.startLocation.getCity())) {
            }
            String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
        }

    }

    /**
     * Creates the device-location marker without a position; the first fix or map pick places it.
     * Its title is shown in an info window.
     */
    private void initMarker() {
        locationMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_marker))
                .draggable(false));
        locationMarker.setTitle("您当前所在位置");
        locationMarker.showInfoWindow();
        locationMarker.setVisible(true);
    }

    /**
     * Called by AMap once my-location is on. It creates the client only once, in high-accuracy
     * mode. The passed listener is not kept; fixes go to onLocationChanged1 instead. Stopping the
     * client after the first good fix makes each startLocation call yield at most one fix. Fixes
     * with an error code are ignored, and the client keeps running.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null
                            && aMapLocation.getErrorCode() == 0) {
                        onLocationChanged1(aMapLocation);
                        mlocationClient.stopLocation();
                    }
                }
            });
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
        }
    }

    /**
     * The location client is kept when AMap deactivates; only onDestroy releases it.
     */
    @Override
    public void deactivate() {

    }


    // A second back press within two seconds exits
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!FINISH) {
                ToastUtils.showMessage(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT);
                FINISH = true;
                // The Timer fires on a background thread and clears the flag after 2000 ms, then
                // ends its thread. A second press before then falls through to super and leaves.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        FINISH = false;
                        timer.cancel();
                    }
                }, 2000);
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
        // Returning true consumes the first back press, so the screen stays open until a second
        // press within the window.
        return true;
    }



    /**
     * Lists each permission that is not granted, or for which the system says a rationale should
     * be shown. When everything is granted, the list is empty.
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this,
                    perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * Asks for the missing permissions under request code 10, or starts the client right away when
     * nothing is missing.
     */
    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(
                    new String[needRequestPermissonList.size()]),
                    10);
        } else {
            if (mlocationClient != null) {
                mlocationClient.startLocation();
            }
        }
    }

    /**
     * Same check for the scanner (request code 11). When nothing is missing, it opens
     * MipcaActivityCapture for result 108; that screen's RESULT_OK reply is handled in
     * onActivityResult.
     */
    private void checkPermissionsCamera(String... permissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this, needRequestPermissonList.toArray(
                    new String[needRequestPermissonList.size()]),
                    11);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MipcaActivityCapture.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, 108);
        }
    }

    /**
     * Returns false at the first result that is not granted; an empty array yields true.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Code 10: a full grant clears isNeedCheck and starts the client, while a denial leaves
     * isNeedCheck true so the next startLocation asks again. Code 11: a full grant opens the
     * scanner, otherwise a toast is shown. Code 101: only the first entry is checked, and a grant
     * starts the stored update service.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            if (verifyPermissions(grantResults)) {
                isNeedCheck = false;
                if (mlocationClient != null) {
                    mlocationClient.startLocation();
                }
            }
        } else if (requestCode == 11) {
            if (verifyPermissions(grantResults)) {
                Intent intent = new Intent();
                intent.setClass(this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 108);
            } else {
                ToastUtils.showMessage(getApplicationContext(), "获取权限失败，无法进行扫描", Toast.LENGTH_SHORT);
            }
        } else if (requestCode == 101) {
            if (permissions.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (updataService != null) {
                        startService(updataService);
                    }
                } else {
                    ToastUtils.showMessage(getApplicationContext(), "没有权限,更新不了", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    // Drops the marker from slightly above its position with a bounce
    public void jumpPoint(final Marker marker) {
        // The Handler is bound to the calling thread's looper, so each animation frame runs on
        // that thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        // The start point is 100 screen pixels above the marker, turned back into map coordinates,
        // so the drop covers the same screen distance at any zoom.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Elapsed time over 1500 ms feeds the BounceInterpolator, and t blends the start
                // and target positions linearly. For example, 750 ms gives input 0.5. Frames
                // repost every 16 ms and stop once t is at least 1.
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }


    /**
     * Handles address events on the main thread. Type 0 shows the address panel. Type 2 sets the
     * start address from the PoiItem in getMag, like result code 102 but without the city in the
     * text, and marks the location as picked by hand. Type 3 sets the end address and leaves
     * LOCATION_TYPE unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainEvent event) {
        switch (event.getType()) {
            case 0: {
                layoutMainBottomLocation.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                PoiItem poiItem = (PoiItem) event.getMag();
                tvMainStartLocation.setText(poiItem.getTitle() + poiItem.getSnippet());

                Constant.startLocation.setLongitude(poiItem.getLatLonPoint().getLongitude());
                Constant.startLocation.setLatitude(poiItem.getLatLonPoint().getLatitude());
                Constant.startLocation.setProvince(poiItem.getProvinceName());
                Constant.startLocation.setCity(poiItem.getCityName());
                Constant.startLocation.setDistrict(poiItem.getAdName());
                Constant.startLocation.setAddress1(poiItem.getTitle());
                Constant.startLocation.setAddress2(poiItem.getSnippet());
                Constant.startLocation.setAddress(poiItem.getTitle() + poiItem.getSnippet());
                LOCATION_TYPE = true;
                // When a picked point has no district name, a reverse geocode within 500 m is
                // started. Tags 102 and 103 make onRegeocodeSearched fill only the district of the
                // matching address.
                if (poiItem.getAdName().equals("")) {
                    LatLonPoint latLonPoint = new LatLonPoint(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
                    mGeocodeSearch.getFromLocationAsyn(query);
                    regeocodeTag = 102;
                }

                break;
            }
            case 3: {
                PoiItem poiItem = (PoiItem) event.getMag();
                tvMainEndLocation.setText(poiItem.getTitle() + poiItem.getSnippet());
                Constant.endLocation.setLongitude(poiItem.getLatLonPoint().getLongitude());
                Constant.endLocation.setLatitude(poiItem.getLatLonPoint().getLatitude());
                Constant.endLocation.setProvince(poiItem.getProvinceName());
                Constant.endLocation.setCity(poiItem.getCityName());
                Constant.endLocation.setDistrict(poiItem.getAdName());
                Constant.endLocation.setAddress1(poiItem.getTitle());
                Constant.endLocation.setAddress2(poiItem.getSnippet());
                Constant.endLocation.setAddress(poiItem.getTitle() + poiItem.getSnippet());
                if (poiItem.getAdName().equals("")) {
                    LatLonPoint latLonPoint = new LatLonPoint(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
                    mGeocodeSearch.getFromLocationAsyn(query);
                    regeocodeTag = 103;
                }
                break;
            }
        }
    }


    @OnClick({R.id.iv_home_user, R.id.iv_home_msg, R.id.layout_main_my_order, R.id.layout_drawer_order_set, R.id.layout_main_user,
            R.id.layout_main_set_info, R.id.layout_main_price, R.id.layout_main_integral, R.id.layout_drawer_order,
            R.id.layout_main_start_location, R.id.layout_main_end_location, R.id.iv_location_main,
            R.id.btn_main_use, R.id.layout_drawer_my_order, R.id.layout_drawer_share, R.id.layout_drawer_bar_code,
            R.id.layout_storage_address, R.id.btn_storage, R.id.layout_main_share_two, R.id.layout_main_location})
    public void onViewClicked(View view) {
        // Address fields open ManualLocationActivity with request code 100 and a "code" extra of
        // 101 to 104. onActivityResult sorts the replies by those same numbers as result codes.
        // Ids in the annotation with no case here do nothing.
        switch (view.getId()) {
            case R.id.layout_main_location:
                Bundle locationBundle = new Bundle();
                locationBundle.putString("city", locationCity);
                locationBundle.putInt("code", 101);
                startActivityForResult(ManualLocationActivity.class, locationBundle, 100);
                overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            case R.id.layout_main_start_location:
                Bundle startBundle = new Bundle();
                startBundle.putString("city", locationCity);
                startBundle.putInt("code", 102);
                startActivityForResult(ManualLocationActivity.class, startBundle, 100);
                overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            case R.id.layout_main_end_location:
                Bundle endBundle = new Bundle();
                endBundle.putString("city", locationCity);
                endBundle.putInt("code", 103);
                startActivityForResult(ManualLocationActivity.class, endBundle, 100);
                overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            case R.id.btn_main_use:
                Bundle releaseBundle = new Bundle();
                releaseBundle.putString("type", distributionType);
                startActivity(OrderReleaseActivity.class, releaseBundle);
                break;
            case R.id.layout_storage_address:
                Bundle storageAddressBundle = new Bundle();
                storageAddressBundle.putString("city", locationCity);
                storageAddressBundle.putInt("code", 104);
                startActivityForResult(ManualLocationActivity.class, storageAddressBundle, 100);
                overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            // Opens the storage list for the current search point, or shows a toast while no point
            // is set.
            case R.id.btn_storage:
                if (!CommonAPI.isEmpty(latitude)) {
                    Bundle storageBundle = new Bundle();
                    storageBundle.putString("latitude", latitude);
                    storageBundle.putString("longitude", longitude);
                    startActivity(StorageListActivity.class, storageBundle);
                } else {
                    ToastUtils.showMessage(this, "搜索地址不能为空", Toast.LENGTH_SHORT);
                }

                break;
            case R.id.iv_location_main:
                startLocation();
                break;
            case R.id.layout_main_user:
                startActivity(MyConsignorListActivity.class);
                break;
            case R.id.layout_main_set_info:
                startActivity(MineActivity.class);
                break;
            case R.id.layout_main_price:
                startActivity(BalanceActivity.class);
                break;
            case R.id.layout_main_integral:
                startActivity(IntegralActivity.class);
                break;
            case R.id.layout_drawer_order:
                startActivity(OrderListActivity.class);
                break;
            case R.id.layout_drawer_order_set:
                startActivity(SettingActivity.class);
                break;
            // On M or later, the scanner opens only after camera and storage permissions pass
            // checkPermissionsCamera; below M it opens at once.
            case R.id.layout_drawer_bar_code: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermissionsCamera(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, MipcaActivityCapture.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 108);
                }
                break;
            }
            case R.id.layout_drawer_my_order:
                startActivity(DriverListActivity.class);
                break;
            case R.id.layout_drawer_share: {
                Bundle shareBundle = new Bundle();
                shareBundle.putString("type", "0");
                startActivity(ShareActivity.class, shareBundle);
                break;
            }
            case R.id.layout_main_share_two: {
                Bundle shareBundle = new Bundle();
                shareBundle.putString("type", "1");
                startActivity(ShareActivity.class, shareBundle);
                break;
            }
            case R.id.iv_home_user:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sorts by result code, not request code. 101 recentres the map on the picked point and
        // marks the location as picked by hand without touching the start address. 102 sets the
        // start address, 103 the end address, 104 the storage search point. RESULT_OK is -1, so it
        // never collides with 101 to 104. A scanner reply with RESULT_OK carries the scanned text
        // in "result".
        if (resultCode == 101) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            tvTitleName.setText(poiItem.getCityName() + poiItem.getAdName());
            mLocalLatlng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocalLatlng, 18));
            locationMarker.setPosition(mLocalLatlng);
            jumpPoint(locationMarker);
            Constant.latitude = poiItem.getLatLonPoint().getLatitude();
            Constant.longitude = poiItem.getLatLonPoint().getLongitude();
            LOCATION_TYPE = true;

        } else if (resultCode == 102) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            tvMainStartLocation.setText(poiItem.getCityName() + poiItem.getTitle() + poiItem.getSnippet());
            Constant.startLocation.setLongitude(poiItem.getLatLonPoint().getLongitude());
            Constant.startLocation.setLatitude(poiItem.getLatLonPoint().getLatitude());
            Constant.startLocation.setProvince(poiItem.getProvinceName());
            Constant.startLocation.setCity(poiItem.getCityName());
            Constant.startLocation.setDistrict(poiItem.getAdName());
            Constant.startLocation.setAddress1(poiItem.getTitle());
            Constant.startLocation.setAddress2(poiItem.getSnippet());
            Constant.startLocation.setAddress(poiItem.getTitle() + poiItem.getSnippet());
            LOCATION_TYPE = true;

            if (poiItem.getAdName().equals("")) {
                LatLonPoint latLonPoint = new LatLonPoint(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
                mGeocodeSearch.getFromLocationAsyn(query);
                regeocodeTag = 102;
            }

        } else if (resultCode == 103) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            tvMainEndLocation.setText(poiItem.getCityName() + poiItem.getTitle() + poiItem.getSnippet());
            Constant.endLocation.setLongitude(poiItem.getLatLonPoint().getLongitude());
            Constant.endLocation.setLatitude(poiItem.getLatLonPoint().getLatitude());
            Constant.endLocation.setProvince(poiItem.getProvinceName());
            Constant.endLocation.setCity(poiItem.getCityName());
            Constant.endLocation.setDistrict(poiItem.getAdName());
            Constant.endLocation.setAddress1(poiItem.getTitle());
            Constant.endLocation.setAddress2(poiItem.getSnippet());
            Constant.endLocation.setAddress(poiItem.getTitle() + poiItem.getSnippet());
            if (poiItem.getAdName().equals("")) {
                LatLonPoint latLonPoint = new LatLonPoint(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
                mGeocodeSearch.getFromLocationAsyn(query);
                regeocodeTag = 103;
            }
        }
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The scanned text is sent to the server as the order number to look up.
            selectDporderDetail(bundle.getString("result"));
            MyLog.d(ATG, bundle.getString("result"));
        }
        if (resultCode == 104) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            tvStorageAddress.setText(poiItem.getCityName() + poiItem.getTitle() + poiItem.getSnippet());
            longitude = "" + poiItem.getLatLonPoint().getLongitude();
            latitude = "" + poiItem.getLatLonPoint().getLatitude();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Looks up the order for a scanned number. On code 1 with data, it opens
     * ShopOrderDetailActivity with the order, type "1" and the number. Any other code shows an
     * invalid-code toast.
     */
    private void selectDporderDetail(final String num) {
        HttpUtils.getInstance().selectDporderDetail(num, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                IntegralOrderDetailEntity entity = (IntegralOrderDetailEntity) o;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        Intent intent = new Intent(MainActivity.this, ShopOrderDetailActivity.class);
                        intent.putExtra("shopVo", entity.getData());
                        intent.putExtra("type", "1");
                        intent.putExtra("num", num);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showMessage(MainActivity.this, "订单获取失败，非法兑换码", Toast.LENGTH_SHORT);
                }
            }
        }, this, false));
    }

    /**
     * Trades the current token for a new one and saves it in memory and in shared preferences. It
     * sets UPDATA_TOKEN only after success, so a failed refresh is retried on the next resume.
     * Code 4 logs the user out exactly as initUserInfo does.
     */
    private void refreshToken() {
        HttpUtils.getInstance().refreshToken(Constant.phoneUser, Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                UserEntity entity = (UserEntity) o;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        Constant.UTOKEN = entity.getData().getToken();
                        SharedUtils.setShard(getApplicationContext(), "utoken", Constant.UTOKEN);
                        UPDATA_TOKEN = true;
                    }
                } else if (entity.getCode() == 4) {
                    Constant.mid = "";
                    Constant.UTOKEN = "";
                    SharedUtils.setShard(MainActivity.this, "utoken", Constant.UTOKEN);
                    SharedUtils.setShard(MainActivity.this, "mid", Constant.mid);
                    startActivity(LoginActivity.class);
                    finish();
                }
            }
        }, this, false));
    }


    /**
     * Only reverse geocodes are ever started here, so forward geocode results need no handling.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The tag picks the target. 102 and 103 only fill in the missing district of the start or
        // end address. Any other tag (101 after a fix with no city) rebuilds the start address
        // from the formatted address and updates locationCity and the title. The result code
        // argument is not checked.
        if (regeocodeTag == 102) {
            Constant.startLocation.setDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
        } else if (regeocodeTag == 103) {
            Constant.endLocation.setDistrict(regeocodeResult.getRegeocodeAddress().getDistrict());
        } else {
            RegeocodeAddress mRegeocodeAddress = regeocodeResult.getRegeocodeAddress();
            Constant.startLocation.setProvince(mRegeocodeAddress.getProvince());
            Constant.startLocation.setCity(mRegeocodeAddress.getCity());
            Constant.startLocation.setDistrict(mRegeocodeAddress.getDistrict());
            Constant.startLocation.setAddress1(mRegeocodeAddress.getDistrict());
            Constant.startLocation.setAddress2(mRegeocodeAddress.getFormatAddress());
            Constant.startLocation.setAddress(mRegeocodeAddress.getFormatAddress());
            tvMainStartLocation.setText(mRegeocodeAddress.getFormatAddress());
            locationCity = mRegeocodeAddress.getCity();
            tvTitleName.setText(mRegeocodeAddress.getCity() + mRegeocodeAddress.getDistrict());
        }
    }

}

/*
 * Shows a live map for one order, whose id comes from the intent extra orderId, and switches the
 * display whenever the order's status from the server changes. getOrderStatus runs on every
 * resume, when an incoming SMS contains the order id, and when a MainEvent of type 1 arrives. It
 * either rebuilds the searching view, which polls free drivers, or calls getOrderInfo, which fills
 * the driver panel and switches to polling the assigned driver's location. A Timer posts a message
 * every 10 seconds to MyHandler, and the flags isMove and isMoveList decide which poll runs. Each
 * poll result shifts the startLatLng/endLatLng snapshots forward and animates cars between them,
 * while the call and cancel controls hand off to the dialer and OrderCancelActivity.
 */
package com.zenrivia.user.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.eventbus.MainEvent;
import com.zenrivia.user.model.bean.LatLngVo;
import com.zenrivia.user.model.entity.FreeDuserEntity;
import com.zenrivia.user.model.entity.LatLngEntity;
import com.zenrivia.user.model.entity.OrderDetailEntity;
import com.zenrivia.user.model.entity.OrderStatusEntity;
import com.zenrivia.user.receiver.SMSBroadcastReceiver;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.utils.overlay.DrivingRouteOverlay;
import com.zenrivia.user.widget.HintDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the four route callbacks, only onDriveRouteSearched has a body. The activity listens to the
 * single RouteSearch created in initViews.
 */
public class BusinessActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.iv_back)
    ImageView         ivBack;
    @BindView(R.id.tv_title_name)
    TextView          tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout    publictitle;
    @BindView(R.id.main_map)
    MapView           map;
    @BindView(R.id.btn_business_cancel)
    Button            btnBusinessCancel;
    @BindView(R.id.layout_business_bottom)
    RelativeLayout    layoutBusinessBottom;
    @BindView(R.id.simple_view)
    SimpleDraweeView  simpleView;
    @BindView(R.id.tv_business_name)
    TextView          tvBusinessName;
    @BindView(R.id.tv_business_rat)
    TextView          tvBusinessRat;
    @BindView(R.id.tv_business_order_number)
    TextView          tvBusinessOrderNumber;
    @BindView(R.id.tv_business_license)
    TextView          tvBusinessLicense;
    @BindView(R.id.tv_business_info)
    TextView          tvBusinessInfo;
    @BindView(R.id.tv_business_distance_title)
    TextView          tvBusinessDistanceTitle;
    @BindView(R.id.tv_business_distance)
    TextView          tvBusinessDistance;
    @BindView(R.id.tv_business_money_title)
    TextView          tvBusinessMoneyTitle;
    @BindView(R.id.tv_business_money)
    TextView          tvBusinessMoney;
    /**
     * Taken once from the MapView in initViews. aMap.clear() in getOrderInfo and in status 1
     * removes every marker and overlay on it, including the smooth-move cars and the drawn route.
     */
    private AMap      aMap;
    private RouteSearch routeSearch;
    /**
     * 起点
     */
    private LatLng mStartLatlng;
    /**
     * 目的地
     */
    private LatLng mEndLatlng;
    private Marker mStartMarker;
    private Marker mEndMarker;
    /**
     * Searching marker, given four frame icons. It is made visible only in the status-1 layout.
     */
    private Marker mGifMarker;
    private LatLng mLocationLatlng;
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    /**
     * Set only by doRegisterReceiver. onDestroy checks it because registration waits for the SMS
     * permissions and may never happen.
     */
    private boolean mSMSReceiverRegistered;

    /**
     * Action for incoming SMS. doRegisterReceiver registers it with priority 1000, and a higher
     * priority runs earlier among receivers of this action.
     */
    private static final String ACTION               = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * 需要进行检测的权限数组
     */
    protected            String[] needPermissions     = {
            android.Manifest.permission.RECEIVE_SMS,
            android.Manifest.permission.READ_SMS
    };
    private static final String ATG                   = "BusinessActivity";
    /**
     * Sent with every request and also matched as a substring of incoming SMS text.
     */
    private              String orderId;
    /**
     * Parallel to goLatLng and rebuilt by startSmoothList: entry i here is a driver's previous
     * position, and entry i of goLatLng is the same driver's latest one.
     */
    private              List<LatLng>     carsLatLng = new ArrayList<>();
    private              List<LatLng>     goLatLng   = new ArrayList<>();
    /**
     * One SmoothMoveMarker per animated car. startSmoothList destroys and empties them before each
     * new round.
     */
    private              List<SmoothMoveMarker> smoothMarkers = new ArrayList<>();
    /**
     * Driver positions from the poll before the latest one. On the first poll after endLatLng is
     * emptied, it receives the same entries as endLatLng, so cars are drawn without moving.
     */
    private              List<LatLngVo>   startLatLng
                                                    = new ArrayList<>();
    /**
     * Driver positions from the latest poll. While empty, it tells the next poll to start a fresh
     * pair of snapshots.
     */
    private              List<LatLngVo>   endLatLng
                                                    = new ArrayList<>();
    /**
     * Last single-driver position built by getLatLng; the same object can sit in both snapshot
     * lists.
     */
    private              LatLngVo         mLatLngVo;
    //小汽车
    private double[]  coords;
    private Dialog    dialog;
    /**
     * Built once in initDialog and shown from the phone icon.
     */
    private Dialog    phoneDialog;
    /**
     * Filled by getOrderInfo from the driver's mobile number and read when a call is placed.
     */
    private String    phone;
    /**
     * True only in the status-1 layout, where each timer tick polls all free drivers.
     */
    private boolean   isMoveList  = false;
    /**
     * True after getOrderInfo runs. Each tick then polls the assigned driver, and movePoints
     * attaches a distance label to the car.
     */
    private boolean   isMove      = false;
    /**
     * Picks the label target in movePoints: false measures from the car to mStartLatlng (status
     * 2), true to mEndLatlng (status 7).
     */
    private boolean   isMove2     = false;
    /**
     * Index of the most recently added SmoothMoveMarker. The move listener reads this field when
     * it fires, not the value it had when the listener was attached.
     */
    private int       num         = -1;
    private Timer     mTimer      = null;
    private TimerTask mTimerTask  = null;
    /**
     * First tick after delay (1000 ms), then one every period (10000 ms). movePoints gives each
     * animation 10 seconds to match.
     */
    private static int period     = 10000;
    private static int delay      = 1000;
    private MyHandler  mHandler;
    /**
     * Makes the status-3 branch open EvaluateActivity and finish at most once.
     */
    private boolean    flag = false;
    /**
     * Last status applied. The empty start value differs from any non-empty status, so the first
     * such response is always handled.
     */
    private String     orderStatus = "";
    private String     carType;
    /**
     * Kept so that status 1 can reapply the frames to a new searching marker after aMap.clear().
     */
    private ArrayList<BitmapDescriptor> bitmapDescriptors;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        // Binding must come before map.onCreate, because map is an injected view and stays null
        // until ButterKnife.bind runs.
        ButterKnife.bind(this);
        //此方法必须重写
        map.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void initViews() {
        // The markers are created before any status is known; getOrderStatus later decides which
        // ones are visible.
        orderId = getIntent().getStringExtra("orderId");
        if (aMap == null) {
            aMap = map.getMap();
        }
        tvTitleName.setText("寻找车辆");

        mGifMarker = aMap.addMarker(new MarkerOptions().icon(
                BitmapDescriptorFactory.defaultMarker()).draggable(false));
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // The user's position is read from Constant's static fields at this moment. The searching
        // and start markers are both placed there.
        mLocationLatlng = new LatLng(Constant.latitude, Constant.longitude);
        mGifMarker.setPosition(mLocationLatlng);
        bitmapDescriptors = new ArrayList<>();
        bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.gif_one));
        bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.gif_two));
        bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.gif_three));
        bitmapDescriptors.add(BitmapDescriptorFactory.fromResource(R.drawable.gif_four));
        mGifMarker.setIcons(bitmapDescriptors);

        mStartMarker = aMap.addMarker(new MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(
                        R.drawable.marker_start)
        ).draggable(false));
        mStartMarker.setTitle("您当前所在位置");
        mStartMarker.showInfoWindow();
        mStartMarker.setVisible(true);
        mStartMarker.setPosition(mLocationLatlng);

        mEndMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_end))
                .draggable(false));
        initDialog();
        // The listener reacts only to messages whose text contains the order id, so unrelated SMS
        // trigger no status request.
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver
                .MessageListener() {
            @Override
            public void onReceived(String phoneMessage) {
                if (phoneMessage.contains(orderId)) {
                    getOrderStatus();
                }
            }
        });
        //处理Android 6.0以上动态权限的申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, registration waits for checkPermissions or for the code-10
            // permission callback. Older versions grant permissions at install, so the receiver is
            // registered directly.
            checkPermissions(needPermissions);
        } else {
            doRegisterReceiver();
        }
        // The handler is created before the timer starts because the Timer thread's first tick
        // calls mHandler.sendMessage. handleMessage then runs on the looper of the thread that
        // created the handler, not on the Timer thread.
        mHandler = new MyHandler(this);
        startTimer();
    }

    /**
     * 开启定时器
     */
    private void startTimer() {
        // Reuses any existing Timer and task. java.util.Timer throws IllegalStateException when
        // the same TimerTask is scheduled twice, so a second startTimer call on one instance would
        // throw.
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Only posts message 1; the polling itself happens in MyHandler.handleMessage.
                    Message message = Message.obtain();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, delay, period);
        }
    }

    /**
     * 触发移动动画
     *
     * @param des //bitmapDescriptor 自定义车的图标
     */
    public void movePoints(BitmapDescriptor des) {
        // coords holds one car's previous and latest positions, so points has two entries, with
        // the previous position first.
        List<LatLng> points = readLatLngs();
        final SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        smoothMarkers.add(smoothMarker);
        num = smoothMarkers.size() - 1;
        smoothMarkers.get(num).setDescriptor(des);
        // drivePoint is the first point. The path is cut at the index SpatialRelationUtil returns
        // as closest to it, and that entry is replaced by drivePoint, so an index of 0 keeps the
        // full two-point path from the old position to the new one.
        LatLng drivePoint = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        List<LatLng> subList = points.subList(pair.first, points.size());

        smoothMarkers.get(num).setPoints(subList);
        // A 10-second animation against the 10000 ms poll period means a car reaches its latest
        // position about when the next poll arrives.
        smoothMarkers.get(num).setTotalDuration(10);

        // The label is attached only when isMove is set; in the searching layout, cars move
        // without labels.
        smoothMarkers.get(num).startSmoothMove();
        //当只有一个车时显示距离提示
        if (isMove) {
            smoothMarkers.get(num).setMoveListener(new SmoothMoveMarker.MoveListener() {
                @Override
                public void move(double distance) {
                    if(!isMove2){
                        Marker marker = smoothMarkers.get(num).getMarker();
                        // calculateLineDistance returns metres and the division converts to
                        // kilometres, so 2350 m becomes 2.35 before CommonAPI.strFloatFormat
                        // formats it.
                        float km = AMapUtils.calculateLineDistance(mStartLatlng, marker.getPosition()) / 1000;
                        marker.setTitle("司机距离您" + CommonAPI.strFloatFormat(km) + "公里");
                        marker.showInfoWindow();
                    }else{
                        Marker marker = smoothMarkers.get(num).getMarker();
                        float km = AMapUtils.calculateLineDistance(mEndLatlng, marker.getPosition()) / 1000;
                        marker.setTitle("司机距离目的地" + CommonAPI.strFloatFormat(km) + "公里");
                        marker.showInfoWindow();
                    }
                }
            });
        }
    }

    /**
     * 添加坐标
     *
     * @return
     */
    private List<LatLng> readLatLngs() {
        // coords stores longitude, latitude pairs while LatLng takes latitude first, hence index
        // i+1 before i. For example, {120.1, 30.2, 120.3, 30.4} gives (30.2, 120.1) and then
        // (30.4, 120.3).
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < coords.length; i += 2) {
            points.add(new LatLng(coords[i + 1], coords[i]));
        }
        return points;
    }

    /**
     * 开始移动
     */
    private void startSmoothList() {
        // Every old car is destroyed first, so each round shows one marker per matched driver
        // pair.
        for (SmoothMoveMarker smoothMoveMarker : smoothMarkers) {
            //将原来的点清除
            smoothMoveMarker.destroy();
        }
        smoothMarkers.clear();
        carsLatLng.clear();
        goLatLng.clear();
        BitmapDescriptor des = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_model);
        // Drivers are paired by duserId across the two snapshots, and a driver present only in the
        // latest list is skipped this round. For example, start {A} and end {A, B} animates only
        // A; on the next poll B is also in startLatLng and is drawn if still listed.
        for (int i = 0; i < startLatLng.size(); i++) {
            for (int j = 0; j < endLatLng.size(); j++) {
                LatLngVo slatLngVo = startLatLng.get(i);
                LatLngVo elatLngVo = endLatLng.get(j);
                if (slatLngVo.getDuserId().equals(elatLngVo.getDuserId())) {
                    carsLatLng.add(new LatLng(Double.valueOf(slatLngVo.getLatitude()), Double.valueOf(slatLngVo.getLongitude())));
                    goLatLng.add(new LatLng(Double.valueOf(elatLngVo.getLatitude()), Double.valueOf(elatLngVo.getLongitude())));
                }
            }
        }
        // movePoints reads the shared coords field, so coords is overwritten right before each
        // call.
        for (int i = 0; i < carsLatLng.size(); i++) {
            coords = new double[]{
                    carsLatLng.get(i).longitude, carsLatLng.get(i).latitude,
                    goLatLng.get(i).longitude, goLatLng.get(i).latitude
            };
            movePoints(des);
        }
    }

    /**
     * 获取附近的车
     */
    private void getLatLngList() {
        // The first response, while endLatLng is empty, fills both lists with the same drivers.
        // Later responses move the old endLatLng into startLatLng and put the new list in
        // endLatLng.
        HttpUtils.getInstance().getFreeDuser(orderId, Constant.UTOKEN, new BaseObserver<>(
                new HttpDataListener() {
                    @Override
                    public void onNext(Object o) {
                        final FreeDuserEntity entity = (FreeDuserEntity) o;
                        // A response whose code is not 1 is ignored, and the cars stay where the
                        // last round left them.
                        if (entity.getCode() == 1) {
                            if (endLatLng.size() == 0) {
                                startLatLng.clear();
                                endLatLng.clear();
                                startLatLng.addAll(entity.getData().getFreeDuserList());
                                endLatLng.addAll(entity.getData().getFreeDuserList());
                            } else {
                                startLatLng.clear();
                                startLatLng.addAll(endLatLng);
                                endLatLng.clear();
                                endLatLng.addAll(entity.getData().getFreeDuserList());
                            }
                            startSmoothList();
                        }
                    }
                }, this, false));
    }

    /**
     * 获取车辆坐标
     */
    private void getLatLng() {
        // Same roll-forward as getLatLngList, but each list holds one LatLngVo built from the
        // assigned driver's location, so at most one car is matched per round.
        HttpUtils.getInstance().dlocation(orderId, Constant.UTOKEN, new BaseObserver<>(
                new HttpDataListener() {
                    @Override
                    public void onNext(Object o) {
                        final LatLngEntity entity = (LatLngEntity) o;
                        if (entity.getCode() == 1) {
                            if (endLatLng.size() == 0) {
                                startLatLng.clear();
                                endLatLng.clear();
                                mLatLngVo = new LatLngVo();
                                mLatLngVo.setDuserId(entity.getData().getDuserId());
                                mLatLngVo.setLongitude(entity.getData().getLongitude());
                                mLatLngVo.setLatitude(entity.getData().getLatitude());
                                startLatLng.add(mLatLngVo);
                                endLatLng.add(mLatLngVo);
                            } else {
                                startLatLng.clear();
                                startLatLng.addAll(endLatLng);
                                endLatLng.clear();
                                mLatLngVo = new LatLngVo();
                                mLatLngVo.setDuserId(entity.getData().getDuserId());
                                mLatLngVo.setLongitude(entity.getData().getLongitude());
                                mLatLngVo.setLatitude(entity.getData().getLatitude());
                                endLatLng.add(mLatLngVo);
                            }
                            startSmoothList();
                        }
                    }
                }, this, false));
    }

    /**
     * 权限检测的相关处理
     *
     * @param permissions 所需要权限的数组
     */
    private void checkPermissions(String... permissions) {
        // Request code 10 routes the system's answer to the SMS branch of
        // onRequestPermissionsResult.
        List<String> needRequestPermissonList = findDeniedPermissions(permissions);
        if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]), 10);
        } else {
            //已经同意过该权限
            doRegisterReceiver();
        }
    }

    /**
     * 判断权限集合
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is requested again if it is not granted, or if the platform says a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 检测是否拥有权限
     */
    private boolean verifyPermissions(int[] grantResults) {
        // 至少有一个权限没有授予时返回false
        for (int result : grantResults) {
            // An empty results array never enters the loop and counts as granted.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 注册广播
     */
    private void doRegisterReceiver() {
        IntentFilter intentFilter = new IntentFilter(ACTION);
        intentFilter.setPriority(1000);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSReceiverRegistered = true;
    }

    /**
     * The confirm button places the call, first asking for CALL_PHONE with request code 100 when
     * it is missing. Both buttons close the dialog.
     */
    private void initDialog() {
        final HintDialog hintDialog = new HintDialog(this);
        final HintDialog.Builder builder = hintDialog.new Builder(this, "确实拨打电话？");
        phoneDialog = builder.create();
        builder.setMyListener(new HintDialog.ClickListener() {
            @Override
            public void click1() {
                phoneDialog.cancel();
            }

            @Override
            public void click2() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(BusinessActivity.this, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // If the user grants the permission, onRequestPermissionsResult then
                        // places the call.
                        ActivityCompat.requestPermissions(BusinessActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 100);
                    } else {
                        callPhone(phone);
                    }
                } else {
                    callPhone(phone);
                }
                phoneDialog.cancel();
            }
        });
    }

    /**
     * The map is cleared before the request, so free-driver cars and the searching marker
     * disappear. The detail response then fills the driver panel and chooses a layout by
     * orderStatus, which getOrderStatus has already updated.
     */
    private void getOrderInfo() {
        aMap.clear();
        HttpUtils.getInstance().getOrder(orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                OrderDetailEntity entity = (OrderDetailEntity) o;
                if (entity.getCode() == 1) {
                    simpleView.setImageURI(Uri.parse(entity.getData().getDuserImg()));
                    tvBusinessName.setText(entity.getData().getDuserName());
                    tvBusinessRat.setText(entity.getData().getBook());
                    tvBusinessOrderNumber.setText(entity.getData().getOrderamount() + "单");
                    tvBusinessLicense.setText(entity.getData().getDuserCarNo());
                    tvBusinessInfo.setText(entity.getData().getDuserCarColor() + "/" + entity.getData().getDuserCarType());
                    tvBusinessDistance.setText(entity.getData().getDistance() + "公里");
                    tvBusinessMoney.setText(entity.getData().getAmount() + "元");
                    phone = entity.getData().getDuserMobile();
                    carType = entity.getData().getCarType();
                    // getOrderInfo is reached only for statuses 2 and 7, so the else branch is the
                    // status-7 layout.
                    if (orderStatus.equals("2")) {
                        btnBusinessCancel.setVisibility(View.GONE);
                        layoutBusinessBottom.setVisibility(View.VISIBLE);
                        isMove = true;
                        isMove2 = false;
                        isMoveList = false;
                        // Emptying endLatLng makes the next getLatLng poll start fresh snapshots
                        // instead of animating from a free driver's position.
                        endLatLng.clear();
                        mGifMarker.setVisible(false);
                        mStartMarker.setVisible(false);
                        mEndMarker.setVisible(true);

                        // mStartLatlng takes the order's coordinates, and the car label in
                        // movePoints measures from the car to this point.
                        mStartLatlng = new LatLng(Double.valueOf(entity.getData().getLatitude()), Double.valueOf(entity.getData().getLongitude()));
                        LatLngBounds bounds = new LatLngBounds.Builder().include(mLocationLatlng).include(mStartLatlng).build();
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));

                        LatLonPoint endLatLon = new LatLonPoint(Double.valueOf(entity.getData().getLatitude()), Double.valueOf(entity.getData().getLongitude()));
                        LatLonPoint startLatLon = new LatLonPoint(mLocationLatlng.latitude, mLocationLatlng.longitude);
                        // The route runs from the order's coordinates to the user's stored
                        // location.
                        RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(endLatLon, startLatLon);
                        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(mFromAndTo, 2, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                        routeSearch.calculateDriveRouteAsyn(query);
                        // The route result arrives later in onDriveRouteSearched. Until then, this
                        // zoom-15 view on the user's location replaces the bounds view set above.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocationLatlng, 15f));//移动到指定经纬度
                    } else {
                        // New start and end markers are added because aMap.clear() at the top
                        // removed the old ones.
                        mStartMarker = aMap.addMarker(new MarkerOptions().icon(
                                BitmapDescriptorFactory.fromResource(
                                        R.drawable.marker_start)
                        ).draggable(false));
                        mEndMarker = aMap.addMarker(new MarkerOptions().icon(
                                BitmapDescriptorFactory.fromResource(
                                        R.drawable.marker_end)
                        ).draggable(false));
                        btnBusinessCancel.setVisibility(View.GONE);
                        layoutBusinessBottom.setVisibility(View.VISIBLE);
                        isMove = true;
                        isMove2 = true;
                        isMoveList = false;
                        mGifMarker.setVisible(false);
                        mStartMarker.setVisible(true);
                        mEndMarker.setVisible(true);
                        endLatLng.clear();
                        mStartLatlng = new LatLng(Double.valueOf(entity.getData().getLatitude()), Double.valueOf(entity.getData().getLongitude()));
                        mStartMarker.setPosition(mStartLatlng);
                        mEndLatlng = new LatLng(Double.valueOf(entity.getData().getElatitude()), Double.valueOf(entity.getData().getElongitude()));
                        mEndMarker.setPosition(mEndLatlng);
                        // The camera frames both order points with 150 pixels of padding.
                        LatLngBounds bounds = new LatLngBounds.Builder().include(mEndLatlng).include(mStartLatlng).build();
                        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
                    }
                }
            }
        }, this, true));
    }

    /**
     * A status is applied only when it differs from orderStatus, so repeated triggers for the same
     * status (resume, SMS, event) change nothing.
     */
    private void getOrderStatus() {
        HttpUtils.getInstance().getOrderStatus(orderId, Constant.UTOKEN, new BaseObserver<>(
                new HttpDataListener() {
                    @Override
                    public void onNext(Object o) {
                        final OrderStatusEntity entity = (OrderStatusEntity) o;
                        if (entity.getCode() == 1) {
                            if (!entity.getData().getStatus().equals(orderStatus)) {
                                orderStatus = entity.getData().getStatus();
                                // Any status not listed below is stored in orderStatus but changes
                                // nothing on screen.
                                switch (entity.getData().getStatus()) {
                                    // Status 1 rebuilds the searching view at the stored user
                                    // location and switches the timer to polling free drivers.
                                    case "1":
                                        aMap.clear();
                                        mGifMarker = aMap.addMarker(new MarkerOptions().icon(
                                                BitmapDescriptorFactory.defaultMarker()).draggable(false));
                                        mLocationLatlng = new LatLng(Constant.latitude, Constant.longitude);
                                        mGifMarker.setPosition(mLocationLatlng);
                                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocationLatlng, 15));
                                        mGifMarker.setIcons(bitmapDescriptors);

                                        btnBusinessCancel.setVisibility(View.VISIBLE);
                                        layoutBusinessBottom.setVisibility(View.GONE);
                                        isMove = false;
                                        isMove2 = false;
                                        isMoveList = true;
                                        mStartMarker.setVisible(false);
                                        mGifMarker.setVisible(true);
                                        mEndMarker.setVisible(false);
                                        break;
                                    // Statuses 2 and 7 share getOrderInfo, which branches on the
                                    // orderStatus just stored.
                                    case "2":
                                        getOrderInfo();
                                        break;
                                    case "7":
                                        getOrderInfo();
                                        break;
                                    case "3":
                                        if (!flag) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("orderId", orderId);
                                            startActivity(EvaluateActivity.class, bundle);
                                            finish();
                                            // finish() does not stop execution here, so the flags
                                            // are still cleared, which stops the timer ticks from
                                            // polling.
                                            isMove = false;
                                            isMoveList = false;
                                            flag = true;
                                        }
                                        break;
                                    case "5":
                                        // Status 5 shows a cancellation toast and closes the
                                        // screen.
                                        ToastUtils.showMessage(BusinessActivity.this, "该订单已被取消", Toast.LENGTH_SHORT);
                                        finish();
                                        break;
                                }
                            }
                        } else {
                            // A code other than 1 shows the server message and leaves orderStatus
                            // unchanged, so the next trigger tries again.
                            ToastUtils.showMessage(BusinessActivity.this, entity.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, this, true));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //此方法必须重写
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    /**
     * Status is fetched again on every resume, which also covers the first display, since onResume
     * follows onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
        getOrderStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        map.onDestroy();
        if (mSMSBroadcastReceiver != null) {
            // Registered only once the SMS permissions were granted.
            if (mSMSReceiverRegistered) unregisterReceiver(mSMSBroadcastReceiver);
            mSMSBroadcastReceiver = null;
        }

        // Polling stops in two steps: cancelling the timer ends future ticks, then the handler's
        // queued messages are dropped, so no tick already queued starts a request after
        // destruction.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Code 100 is the CALL_PHONE request from the call dialog, and code 10 is the SMS request from
     * checkPermissions. Other codes only reach the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(phone);
            }
        } else if (requestCode == 10) {
            if (verifyPermissions(grantResults)) {
                doRegisterReceiver();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reached from the dialog and from the code-100 permission callback. The number is whatever
     * getOrderInfo last stored in phone.
     */
    public void callPhone(String phone) {
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));//直接拨打电话，同时传递电话号码
        //检测该权限是否已经获取
        // If CALL_PHONE is not granted, nothing is started.
        if (ActivityCompat.checkSelfPermission(BusinessActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intentPhone); //传递隐式Intent到系统，它会找到可以响应该Intent的页面
        }
    }

    /**
     * A type-1 MainEvent triggers the same status refresh as a resume or a matching SMS; other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainEvent event) {
        switch (event.getType()) {
            case 1:
                getOrderStatus();
                break;
        }
    }

    /**
     * As an inner class, it reads the activity's flags directly when a tick arrives.
     */
    private class MyHandler extends Handler {
        private WeakReference<Activity> mActivityReference;
        private Context                 mContext;

        public MyHandler(Activity activity) {
            this.mActivityReference = new WeakReference<>(activity);
            this.mContext = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Before the first status response both flags are false, so ticks do nothing.
                    // Status 1 enables only the free-driver poll, and getOrderInfo enables only
                    // the assigned-driver poll.
                    if (isMove) {
                        getLatLng();
                    }
                    if (isMoveList) {
                        getLatLngList();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both cancel controls open OrderCancelActivity with request code 100, and onActivityResult
     * closes this screen if it returns result code 101.
     */
    @OnClick({R.id.btn_business_cancel, R.id.iv_business_cancel, R.id.iv_business_phone, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_business_cancel:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                startActivityForResult(OrderCancelActivity.class, bundle, 100);
                BusinessActivity.this.overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            case R.id.iv_business_cancel:
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderId", orderId);
                startActivityForResult(OrderCancelActivity.class, bundle1, 100);
                BusinessActivity.this.overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            case R.id.iv_business_phone:
                phoneDialog.show();
                break;
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 101 closes the screen whatever the request code was; other results leave it
        // open.
        if (resultCode == 101) {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Only the first returned path is drawn, with node icons hidden, and the camera is fitted
        // to it. A failed search or one without paths draws nothing.
        if (errorCode != 1000 || driveRouteResult == null || driveRouteResult.getPaths().isEmpty()) return;
        DrivePath drivePath = driveRouteResult.getPaths()
                .get(0);
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                getApplicationContext(), aMap, drivePath,
                driveRouteResult.getStartPos(),
                driveRouteResult.getTargetPos());
        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
        drivingRouteOverlay.addToMap();
        // The callback runs after getOrderInfo's camera moves, so the final view fits the drawn
        // route.
        drivingRouteOverlay.zoomToSpan();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}

/*
 * Collects a freight order from the customer and submits it to one of three server calls chosen by
 * the order type. initViews ties the car-type tabs and the pager to one shared car list, builds
 * the goods-type picker, fills the address rows, then starts the goods-type and car-list requests.
 * When the car list arrives or the page changes, selectCar records the car and calls getPrice,
 * which shows the straight-line distance and, for the non-short types, fetches an amount. A place
 * picked in ManualLocationActivity is written into the shared Constant locations, and then the
 * rows and the price are refreshed. order() validates the form, sends the matching request, and on
 * success opens the next screen and closes this one.
 */
package com.zenrivia.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.model.bean.CarAndPrices;
import com.zenrivia.user.model.bean.LocationVo;
import com.zenrivia.user.model.entity.CarAndPricesEntity;
import com.zenrivia.user.model.entity.GoodsTypeEntity;
import com.zenrivia.user.model.entity.OrderEntity;
import com.zenrivia.user.model.entity.OrderPriceEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.MainAdapter;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.ToastUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Customer order form. The "type" extra from MainActivity picks the kind of order: "102" a short
 * trip with the amount the user offers, "103" a long trip priced later by the server, any other
 * type an order priced from the distance and the chosen car type. Start and end come from
 * Constant.startLocation / endLocation.
 */
public class OrderReleaseActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_car_left)
    ImageView ivCarLeft;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_car_right)
    ImageView ivCarRight;
    @BindView(R.id.layout_order_start)
    LinearLayout layoutOrderStart;
    @BindView(R.id.layout_order_start_hint)
    LinearLayout layoutOrderStartHint;
    @BindView(R.id.layout_order_start_address)
    LinearLayout layoutOrderStartAddress;
    @BindView(R.id.tv_order_start_address1)
    TextView tvOrderStartAddress1;
    @BindView(R.id.tv_order_start_address2)
    TextView tvOrderStartAddress2;
    @BindView(R.id.layout_order_end)
    LinearLayout layoutOrderEnd;
    @BindView(R.id.layout_order_end_hint)
    LinearLayout layoutOrderEndHint;
    @BindView(R.id.layout_order_end_address)
    LinearLayout layoutOrderEndAddress;
    @BindView(R.id.tv_order_end_address1)
    TextView tvOrderEndAddress1;
    @BindView(R.id.tv_order_end_address2)
    TextView tvOrderEndAddress2;
    @BindView(R.id.tv_order_distance)
    TextView tvOrderDistance;
    @BindView(R.id.layout_order_name)
    LinearLayout layoutOrderName;
    @BindView(R.id.et_order_release_name)
    EditText etOrderReleaseName;
    @BindView(R.id.layout_order_name_two)
    LinearLayout layoutOrderNameTwo;
    @BindView(R.id.et_order_name)
    EditText etOrderName;
    @BindView(R.id.layout_order_phone)
    LinearLayout layoutOrderPhone;
    @BindView(R.id.et_order_phone)
    EditText etOrderPhone;
    @BindView(R.id.et_order_goods_type)
    TextView etOrderGoodsType;
    @BindView(R.id.et_order_volume)
    EditText etOrderVolume;
    @BindView(R.id.et_order_goods_weight)
    EditText etOrderGoodsWeight;
    @BindView(R.id.et_order_goods_num)
    EditText etOrderGoodsNum;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.et_order_remark)
    EditText etOrderRemark;
    @BindView(R.id.layout_order_price)
    LinearLayout layoutOrderPrice;
    @BindView(R.id.iv_order_one)
    TextView ivOrderOne;
    @BindView(R.id.iv_order_two)
    TextView ivOrderTwo;
    @BindView(R.id.layout_order_short)
    LinearLayout layoutOrderShort;
    @BindView(R.id.et_order_price)
    EditText etOrderPrice;
    @BindView(R.id.layout_order_long)
    LinearLayout layoutOrderLong;
    @BindView(R.id.tv_order_long_price)
    TextView tvOrderLongPrice;

    /**
     * "101" 按距离计价, "102" 短途（用户出价）, "103" 长途（价格由平台稍后确定）.
     */
    private String type;
    /**
     * Owned here and read by both MainAdapter and the tab adapter, so it is cleared and refilled
     * in place; assigning a new list object would leave both adapters reading the old one.
     */
    private ArrayList<CarAndPrices> carPricesList = new ArrayList<>();
    /**
     * Pager adapter built over carPricesList; it must be notified whenever that list is refilled.
     */
    private MainAdapter mMainAdapter;
    private CommonNavigator commonNavigator;
    /**
     * Kept so the tab strip can be told to rebuild its titles once the car list arrives.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter;
    /**
     * The car type of the page shown; null until the car list has loaded.
     */
    private CarAndPrices carAndPrices;
    private OptionsPickerView mOptionsPickerView;//选择货物类型
    /**
     * Backs the goods-type picker; the index the picker returns is used directly as an index into
     * this list.
     */
    private ArrayList<String> goodsTypeList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because bind looks up the annotated
        // views in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_release);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        // Read before any request starts, because the getPrice and order callbacks branch on this
        // value.
        type = getIntent().getStringExtra("type");
        // Only one price block is shown: the offered amount for a short trip, the estimate for a
        // long trip, and the distance price for every other type.
        if ("102".equals(type)) {
            tvTitleName.setText("短途下单");
            layoutOrderShort.setVisibility(View.VISIBLE);
            layoutOrderLong.setVisibility(View.GONE);
            layoutOrderPrice.setVisibility(View.GONE);
        } else if ("103".equals(type)) {
            tvTitleName.setText("长途下单");
            layoutOrderShort.setVisibility(View.GONE);
            layoutOrderLong.setVisibility(View.VISIBLE);
            layoutOrderPrice.setVisibility(View.GONE);
        } else {
            tvTitleName.setText("下单");
            layoutOrderShort.setVisibility(View.GONE);
            layoutOrderLong.setVisibility(View.GONE);
            layoutOrderPrice.setVisibility(View.VISIBLE);
        }
        // Prefills the sender name from Constant.name; the user can still edit it, and order()
        // reads whatever the field holds.
        etOrderReleaseName.setText(Constant.name);

        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero until getCarAndPrice fills the shared list, so the strip starts
                // empty.
                return carPricesList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c_999999));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c_94aaff));
                // The index is always within range, because the navigator only asks for positions
                // below getCount().
                colorTransitionPagerTitleView.setText(carPricesList.get(index).getCarType());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only moves the pager; the page-change listener below then calls
                        // selectCar, so tab taps and swipes go through the same path.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(8);
                indicator.setColors(ContextCompat.getColor(context, R.color.c_94aaff));
                return indicator;
            }
        };
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // The pager shares carPricesList with the tabs, so both are empty until the list loads.
        mMainAdapter = new MainAdapter(getSupportFragmentManager(), carPricesList);
        viewPager.setAdapter(mMainAdapter);
        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change re-prices the order for the newly shown car type.
                selectCar(position);
            }
        });

        mOptionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards against the picker being confirmed before getGoodsType has loaded any
                // options; in that case the field stays empty and order() rejects it.
                if (!goodsTypeList.isEmpty()) {
                    etOrderGoodsType.setText(goodsTypeList.get(options1));
                }
            }
        })
                .setCancelText("取消")
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(14)//标题文字大小
                .setTitleText("货物类型")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.c_ff5a4e))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.c_ff5a4e))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.c_eeeeee))//标题背景颜色
                .setBgColor(ContextCompat.getColor(this, R.color.white))//滚轮背景颜色
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();

        // initAddress runs first so the rows match Constant; the two requests then run
        // asynchronously, and the first price request waits for the car list through selectCar(0).
        initAddress();
        getGoodsType();
        getCarAndPrice();
    }

    /**
     * Shows the start and end rows from Constant, each as its hint row while it has no address.
     */
    private void initAddress() {
        // Constant.startLocation and endLocation are dereferenced without a null check, so both
        // objects must exist before this screen opens.
        tvOrderStartAddress1.setText(Constant.startLocation.getAddress1());
        tvOrderStartAddress2.setText(Constant.startLocation.getAddress2());
        tvOrderEndAddress1.setText(Constant.endLocation.getAddress1());
        tvOrderEndAddress2.setText(Constant.endLocation.getAddress2());
        // Only address1 decides between the hint row and the address row; an address2 alone still
        // shows the hint.
        if (CommonAPI.isEmpty(Constant.startLocation.getAddress1())) {
            layoutOrderStartHint.setVisibility(View.VISIBLE);
            layoutOrderStartAddress.setVisibility(View.GONE);
        } else {
            layoutOrderStartHint.setVisibility(View.GONE);
            layoutOrderStartAddress.setVisibility(View.VISIBLE);
        }
        if (CommonAPI.isEmpty(Constant.endLocation.getAddress1())) {
            layoutOrderEndHint.setVisibility(View.VISIBLE);
            layoutOrderEndAddress.setVisibility(View.GONE);
        } else {
            layoutOrderEndHint.setVisibility(View.GONE);
            layoutOrderEndAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 车型列表（起点所在城市的车型和价格）
     */
    private void getCarAndPrice() {
        // Only the start city is sent. The list is fetched once, from initViews; later changes to
        // the start location reprice the order but do not reload this list.
        HttpUtils.getInstance().carController(Constant.startLocation.getCity(), new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object object) {
                CarAndPricesEntity entity = (CarAndPricesEntity) object;
                // A code of 1 means success; any other code shows the server's message and leaves
                // the current list unchanged.
                if (entity.getCode() == 1) {
                    // A successful response with null data also leaves the list and the adapters
                    // as they were.
                    if (entity.getData() != null) {
                        carPricesList.clear();
                        carPricesList.addAll(entity.getData());
                        // Both adapters read the same list, so both must be notified or the tabs
                        // and pages fall out of step.
                        mMainAdapter.notifyDataSetChanged();
                        mCommonNavigatorAdapter.notifyDataSetChanged();
                        // The pager shows page 0 without a page-selected call, so it is chosen
                        // here.
                        if (!carPricesList.isEmpty()) {
                            selectCar(0);
                        }
                    }
                } else {
                    ToastUtils.showMessage(getApplicationContext(), entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, true));
    }

    /**
     * The position must index carPricesList, which holds for callers driven by the pager or by the
     * non-empty check in getCarAndPrice.
     */
    private void selectCar(int position) {
        carAndPrices = carPricesList.get(position);
        // Builds the tariff line from the car's two prices; for example, a start price of 10 and a
        // per-kilometre price of 3 give "起步价10元，每公里3元".
        ivOrderTwo.setText("起步价" + carAndPrices.getStartPrice() + "元，每公里" + carAndPrices.getSuperPrice() + "元");
        // Fetches a new amount for the car that was just chosen.
        getPrice();
    }

    /**
     * 货物类型
     */
    private void getGoodsType() {
        // The goods-type list does not depend on the locations, so it is loaded once.
        HttpUtils.getInstance().getGoodsType(new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object object) {
                GoodsTypeEntity entity = (GoodsTypeEntity) object;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        goodsTypeList.clear();
                        goodsTypeList.addAll(entity.getData());
                        // The picker is given the same list object, so its option indices match
                        // goodsTypeList.
                        mOptionsPickerView.setPicker(goodsTypeList);
                    }
                } else {
                    ToastUtils.showMessage(getApplicationContext(), entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, false));
    }

    /**
     * Shows the straight-line distance and asks for the price of the chosen car type over it.
     * Nothing is asked while an address or the car type is missing; a short trip has no price to
     * ask for, since the user offers the amount.
     */
    private void getPrice() {
        // Returns before the distance is computed, so the distance text keeps its old value until
        // both addresses are set.
        if (CommonAPI.isEmpty(Constant.startLocation.getAddress1()) || CommonAPI.isEmpty(Constant.endLocation.getAddress1())) {
            return;
        }
        LocationVo start = Constant.startLocation;
        LocationVo end = Constant.endLocation;
        // calculateLineDistance gives metres along a straight line, not a road route; dividing by
        // 1000 gives kilometres, so 12,345 m becomes 12.345 before formatting.
        float distance = AMapUtils.calculateLineDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude())) / 1000;
        tvOrderDistance.setText("全程" + CommonAPI.strFloatFormat(distance) + "公里");
        // The distance line has already been updated, so a short trip still shows it even though
        // no amount is requested.
        if (carAndPrices == null || "102".equals(type)) {
            return;
        }
        if ("103".equals(type)) {
            // This call takes latitude before longitude for each point, while getOrderPrice below
            // takes longitude first; keep each call's order when editing.
            HttpUtils.getInstance().getLongDistancePrice(start.getLatitude() + "", start.getLongitude() + "",
                    end.getLatitude() + "", end.getLongitude() + "", carAndPrices.getCarType(), new BaseObserver(new HttpDataListener() {
                        @Override
                        public void onNext(Object object) {
                            OrderPriceEntity entity = (OrderPriceEntity) object;
                            if (entity.getCode() == 1) {
                                if (entity.getData() != null) {
                                    // Written to the long-trip block, which initViews makes
                                    // visible only for type "103".
                                    tvOrderLongPrice.setText(entity.getData().getAmount() + "元");
                                }
                            } else {
                                ToastUtils.showMessage(getApplicationContext(), entity.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }, this, false));
        } else {
            // Besides the coordinates, this call sends the car type, the start city and the user
            // token.
            HttpUtils.getInstance().getOrderPrice(start.getLongitude() + "", start.getLatitude() + "",
                    end.getLongitude() + "", end.getLatitude() + "", carAndPrices.getCarType(), start.getCity(), Constant.UTOKEN,
                    new BaseObserver(new HttpDataListener() {
                        @Override
                        public void onNext(Object object) {
                            OrderPriceEntity entity = (OrderPriceEntity) object;
                            if (entity.getCode() == 1) {
                                if (entity.getData() != null) {
                                    // Written to the distance-price amount shown for types other
                                    // than "102" and "103".
                                    ivOrderOne.setText(entity.getData().getAmount() + "元");
                                }
                            } else {
                                ToastUtils.showMessage(getApplicationContext(), entity.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }, this, false));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ManualLocationActivity hands back the "code" it was given (102 start, 103 end) as the
        // result code, with the chosen place in "poiItem".
        if (resultCode == 102 || resultCode == 103) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            // Mutates the shared Constant object in place, so any other code reading
            // Constant.startLocation or endLocation sees the new place.
            LocationVo location = resultCode == 102 ? Constant.startLocation : Constant.endLocation;
            location.setLongitude(poiItem.getLatLonPoint().getLongitude());
            location.setLatitude(poiItem.getLatLonPoint().getLatitude());
            location.setProvince(poiItem.getProvinceName());
            location.setCity(poiItem.getCityName());
            location.setDistrict(poiItem.getAdName());
            location.setAddress1(poiItem.getTitle());
            location.setAddress2(poiItem.getSnippet());
            // The full address is the title and snippet joined with no separator.
            location.setAddress(poiItem.getTitle() + poiItem.getSnippet());
            // The rows are refreshed before repricing, and getPrice reads the coordinates that
            // were just written.
            initAddress();
            getPrice();
        }
        // Forwarded for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in this order and stop at the first failure with a toast and no request: start
     * address, end address, sender name, receiver name, receiver phone, goods type.
     */
    private void order() {
        if (CommonAPI.isEmpty(Constant.startLocation.getAddress1())) {
            ToastUtils.showMessage(this, "请输入起点位置", Toast.LENGTH_SHORT);
            return;
        }
        if (CommonAPI.isEmpty(Constant.endLocation.getAddress1())) {
            ToastUtils.showMessage(this, "请输入终点位置", Toast.LENGTH_SHORT);
            return;
        }
        String cname = etOrderReleaseName.getText().toString();
        if (CommonAPI.isEmpty(cname)) {
            etOrderReleaseName.setError("请输入发货人名称");
            ToastUtils.showMessage(this, "请输入发货人名称", Toast.LENGTH_SHORT);
            return;
        }
        String rname = etOrderName.getText().toString();
        if (CommonAPI.isEmpty(rname)) {
            etOrderName.setError("请输入收货人名称");
            ToastUtils.showMessage(this, "请输入收货人名称", Toast.LENGTH_SHORT);
            return;
        }
        String rphone = etOrderPhone.getText().toString();
        // The phone check is delegated to CommonAPI.isMobileNO; an empty field fails it like any
        // other invalid number.
        if (!CommonAPI.isMobileNO(rphone)) {
            etOrderPhone.setError("请填写正确的收货人电话");
            ToastUtils.showMessage(this, "请填写正确的收货人电话", Toast.LENGTH_SHORT);
            return;
        }
        // The goods type is read from the field the picker fills, so it is set only by choosing an
        // option.
        String goodsType = etOrderGoodsType.getText().toString();
        if (CommonAPI.isEmpty(goodsType)) {
            ToastUtils.showMessage(this, "请选择货物类型", Toast.LENGTH_SHORT);
            return;
        }
        LocationVo start = Constant.startLocation;
        LocationVo end = Constant.endLocation;
        // Falls back to an empty string when the car list has not loaded, so the order can still
        // be sent without a car type.
        String carType = carAndPrices == null ? "" : carAndPrices.getCarType();
        // The remark is sent as the goods name; the order type goes out as the service.
        String goodsName = etOrderRemark.getText().toString();
        // A single observer serves all three calls below; on success it reads the new order id
        // from the response data.
        BaseObserver observer = new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object object) {
                OrderEntity entity = (OrderEntity) object;
                if (entity.getCode() == 1) {
                    ToastUtils.showMessage(getApplicationContext(), "下单成功", Toast.LENGTH_SHORT);
                    openOrder(entity.getData().getOrderId());
                } else {
                    ToastUtils.showMessage(getApplicationContext(), entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, true);
        // Weight, count and volume are sent as raw field text and are not validated, so they may
        // be empty.
        if ("102".equals(type)) {
            // Only the short order carries the user's offered price, taken as raw text from
            // etOrderPrice.
            HttpUtils.getInstance().addShortOrder(cname, Constant.phoneUser, rname, rphone, goodsType,
                    etOrderGoodsWeight.getText().toString(), goodsName, etOrderGoodsNum.getText().toString(), etOrderVolume.getText().toString(),
                    start.getLongitude() + "", start.getLatitude() + "", end.getLongitude() + "", end.getLatitude() + "",
                    carType, type, start.getCity(), etOrderPrice.getText().toString(), Constant.UTOKEN, observer);
        } else if ("103".equals(type)) {
            // The long order sends no price, because the amount is set later.
            HttpUtils.getInstance().addLongOrder(cname, Constant.phoneUser, rname, rphone, goodsType,
                    etOrderGoodsWeight.getText().toString(), goodsName, etOrderGoodsNum.getText().toString(), etOrderVolume.getText().toString(),
                    start.getLongitude() + "", start.getLatitude() + "", end.getLongitude() + "", end.getLatitude() + "",
                    carType, type, start.getCity(), Constant.UTOKEN, observer);
        } else {
            // Only this call sends the address texts, province and district for both ends; the
            // start city is sent both in the start block and again as the order city.
            HttpUtils.getInstance().ordersController(cname, Constant.phoneUser, rname, rphone, goodsType,
                    etOrderGoodsWeight.getText().toString(), goodsName, etOrderGoodsNum.getText().toString(), etOrderVolume.getText().toString(),
                    start.getLongitude() + "", start.getLatitude() + "", start.getAddress1(), start.getAddress2(),
                    start.getProvince(), start.getCity(), start.getDistrict(),
                    end.getLongitude() + "", end.getLatitude() + "", end.getAddress1(), end.getAddress2(),
                    end.getProvince(), end.getCity(), end.getDistrict(),
                    carType, type, start.getCity(), Constant.UTOKEN, observer);
        }
    }

    /**
     * Opens the new, unpaid order where the order list would open it: a long trip in
     * OrderDetailTwoActivity, every other type in OrderPayActivity.
     */
    private void openOrder(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        // The order type is passed on so the next screen knows which kind of order it shows.
        bundle.putString("type", type);
        if ("103".equals(type)) {
            startActivity(OrderDetailTwoActivity.class, bundle);
        } else {
            // Only the pay screen is given a status, "0".
            bundle.putString("status", "0");
            startActivity(OrderPayActivity.class, bundle);
        }
        // Closing the form means Back from the next screen does not return to an order that was
        // already submitted.
        finish();
    }

    @OnClick({R.id.iv_back, R.id.btn_order, R.id.layout_order_start, R.id.layout_order_end, R.id.et_order_goods_type,
            R.id.layout_order_name, R.id.layout_order_name_two, R.id.layout_order_phone, R.id.iv_car_left, R.id.iv_car_right})
    public void onViewClicked(View view) {
        // Declared once and built fresh in each case that needs one.
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_order:
                order();
                break;
            case R.id.layout_order_start:
                bundle = new Bundle();
                // Both the start pick and the end pick search within the start location's city.
                bundle.putString("city", Constant.startLocation.getCity());
                // ManualLocationActivity returns this code as its result code, which is how
                // onActivityResult tells start from end.
                bundle.putInt("code", 102);
                // Request code 100 is not checked when the result comes back.
                startActivityForResult(ManualLocationActivity.class, bundle, 100);
                overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            case R.id.layout_order_end:
                bundle = new Bundle();
                bundle.putString("city", Constant.startLocation.getCity());
                bundle.putInt("code", 103);
                startActivityForResult(ManualLocationActivity.class, bundle, 100);
                overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            case R.id.et_order_goods_type:
                mOptionsPickerView.show();
                // The keyboard is closed so it does not cover the picker while it is shown.
                CommonAPI.HideKeyboard(tvTitleName);
                break;
            // Tapping a row puts the cursor into its field.
            case R.id.layout_order_name:
                etOrderReleaseName.requestFocus();
                break;
            case R.id.layout_order_name_two:
                etOrderName.requestFocus();
                break;
            case R.id.layout_order_phone:
                etOrderPhone.requestFocus();
                break;
            // ViewPager keeps the page within range, so the first and last pages stay put.
            case R.id.iv_car_left:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.iv_car_right:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }
    }
}

/*
 * Lets the user confirm a freight order. It shows the start and end addresses held in the shared
 * Constant locations and the selected cars from Constant.carVos, with fields for sender, receiver,
 * goods type, remark and time, then submits them through HttpUtils.addEntOrder. The address rows
 * open ManualLocationActivity with code 102 or 103, and onActivityResult writes the returned
 * PoiItem into the matching shared location before init() redraws the screen. Goods types are
 * loaded from the server into goodsTypeList and fed to an options picker, and a time picker fills
 * the time field. order() checks the fields in a fixed order and stops at the first empty or
 * invalid one.
 */
package com.zenrivia.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.base.Constant;
import com.zenrivia.user.eventbus.CarEvent;
import com.zenrivia.user.model.bean.CarVo;
import com.zenrivia.user.model.entity.GoodsTypeEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.ui.adapter.OrderCarAdapter;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.ToastUtils;
import com.zenrivia.user.widget.MyListView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PlaceOrderActivity extends BaseActivity {

    /**
     * Log tag, used only by the time picker callback.
     */
    private static final String ATG = "PlaceOrderActivity";
    @BindView(R.id.iv_order)
    ImageView ivOrder;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_order_start_address)
    LinearLayout layoutOrderStartAddress;
    @BindView(R.id.tv_order_start_address1)
    TextView tvOrderStartAddress1;
    @BindView(R.id.tv_order_start_address2)
    TextView tvOrderStartAddress2;
    @BindView(R.id.layout_order_start_hint)
    LinearLayout layoutOrderStartHint;
    @BindView(R.id.layout_order_end_address)
    LinearLayout layoutOrderEndAddress;
    @BindView(R.id.tv_order_end_address1)
    TextView tvOrderEndAddress1;
    @BindView(R.id.tv_order_end_address2)
    TextView tvOrderEndAddress2;
    @BindView(R.id.layout_order_end_hint)
    LinearLayout layoutOrderEndHint;
    @BindView(R.id.layout_order_icon)
    LinearLayout layoutOrderIcon;
    @BindView(R.id.layout_order_bottom)
    LinearLayout layoutOrderBottom;
    @BindView(R.id.tv_place_num)
    TextView tvPlaceNum;
    @BindView(R.id.pr_place_list)
    MyListView prPlaceList;
    @BindView(R.id.layout_place_start)
    LinearLayout layoutPlaceStart;
    @BindView(R.id.et_place_name_start)
    EditText etPlaceNameStart;
    @BindView(R.id.et_place_phone)
    TextView etPlacePhone;
    @BindView(R.id.layout_place_end)
    LinearLayout layoutPlaceEnd;
    @BindView(R.id.et_place_name_end)
    EditText etPlaceNameEnd;
    @BindView(R.id.et_place_phone_end)
    EditText etPlacePhoneEnd;
    @BindView(R.id.layout_place_type)
    LinearLayout layoutPlaceType;

    @BindView(R.id.et_place_type)
    TextView etPlaceType;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.et_place_remark)
    EditText etPlaceRemark;
    @BindView(R.id.layout_place_time)
    LinearLayout layoutPlaceTime;
    @BindView(R.id.et_place_time)
    TextView etPlaceTime;

    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.layout_place_place)
    LinearLayout layoutPlacePlace;
    private TimePickerView mTimePickerView;
    private OptionsPickerView mOptionsPickerView;//选择货物类型
    /**
     * Goods type names from the last successful server reply. It is also the row source for
     * mOptionsPickerView, so its order must match what was last passed to setPicker.
     */
    private ArrayList<String> goodsTypeList = new ArrayList<>();
    private OrderCarAdapter mOrderCarAdapter;
    /**
     * Selected cars, rebuilt on each onResume from the Constant.carVos entries whose flag is set.
     * It backs the list adapter and is what order() turns into the comma-joined id and count
     * strings.
     */
    private ArrayList<CarVo> carVos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("确定订单");
        // The sender name is prefilled from the shared Constant.name. The user can edit it, and
        // order() reads the edited text back.
        etPlaceNameStart.setText(Constant.name);
        // The adapter starts with null data; onResume supplies the filtered car list and refreshes
        // it.
        mOrderCarAdapter = new OrderCarAdapter(prPlaceList, null, true, R.layout.item_car_type3);
        prPlaceList.setAdapter(mOrderCarAdapter);
        init();
        // The time field defaults to the current moment. It uses the same
        // CommonAPI.getTodayDateTime formatter as the time picker callback, so the submitted time
        // text has one format whichever way it was set.
        etPlaceTime.setText(CommonAPI.getTodayDateTime(new Date()));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps repeated resumes from appending the same flagged cars again.
        carVos.clear();
        for (CarVo carVo : Constant.carVos) {
            if (carVo.isFlag()) {
                carVos.add(carVo);
            }
        }
        mOrderCarAdapter.setDatas(carVos);
        mOrderCarAdapter.notifyDataSetChanged();

    }

    /**
     * Refreshes the address rows from the shared locations, recounts the cars, rebuilds both
     * pickers and requests the goods type list. It runs from initViews and again after every
     * onActivityResult, so each return from the address screen rebuilds the pickers and sends
     * another goods type request.
     */
    private void init() {

        tvOrderStartAddress1.setText(Constant.startLocation.getAddress1());
        tvOrderStartAddress2.setText(Constant.startLocation.getAddress2());
        tvOrderEndAddress1.setText(Constant.endLocation.getAddress1());
        tvOrderEndAddress2.setText(Constant.endLocation.getAddress2());
        // An empty first address line means no start point has been chosen yet, so the hint row is
        // shown in place of the address row.
        if (CommonAPI.isEmpty(tvOrderStartAddress1.getText().toString())) {
            layoutOrderStartHint.setVisibility(View.VISIBLE);
            layoutOrderStartAddress.setVisibility(View.GONE);
        } else {
            layoutOrderStartHint.setVisibility(View.GONE);
            layoutOrderStartAddress.setVisibility(View.VISIBLE);
        }
        // The end address row follows the same rule as the start row, keyed on its own first line.
        if (CommonAPI.isEmpty(tvOrderEndAddress1.getText().toString())) {
            layoutOrderEndHint.setVisibility(View.VISIBLE);
            layoutOrderEndAddress.setVisibility(View.GONE);
        } else {
            layoutOrderEndHint.setVisibility(View.GONE);
            layoutOrderEndAddress.setVisibility(View.VISIBLE);
        }
        // The total is the sum of getNum over flagged cars in Constant.carVos. For example, two
        // flagged cars with counts 2 and 1 display "3辆".
        int num = 0;
        for (CarVo carVo : Constant.carVos) {
            if (carVo.isFlag()) {
                num = num + carVo.getNum();
            }
        }
        tvPlaceNum.setText(num + "辆");
        //用车时间
        // 时间选择器
        mTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date goes through the same formatter as the default, so the field
                // keeps one format for order() to send.
                etPlaceTime.setText(CommonAPI.getTodayDateTime(date));
                Log.d(ATG, date.getTime() + "dddddddddddddddd" + System.currentTimeMillis());
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("Cancel")
                .setCancelText("取消")
                .setSubCalSize(14)//确定和取消文字大小
                .setSubmitText("确定")
                .setTitleSize(14)//标题文字大小
                .setTitleText("请选择用车时间")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCenterLabel(true) //是否显示为对齐样式
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(ContextCompat.getColor(this, R.color.c_ff5a4e))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.c_ff5a4e))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.c_eeeeee))//标题背景颜色

                .setBgColor(ContextCompat.getColor(this, R.color.white))//滚轮背景颜色
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The picker opens on the current date and time.
        mTimePickerView.setDate(Calendar.getInstance());

        mOptionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 is an index into goodsTypeList. It matches the picker rows only while
                // the list is unchanged since the last setPicker; before any types arrived there
                // is nothing to pick.
                if (!goodsTypeList.isEmpty()) {
                    etPlaceType.setText(goodsTypeList.get(options1));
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
                .isCenterLabel(true) //是否显示为对齐样式
                .setTitleColor(Color.BLACK)//标题文字颜色

                .setSubmitColor(ContextCompat.getColor(this, R.color.c_ff5a4e))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.c_ff5a4e))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(this, R.color.c_eeeeee))//标题背景颜色

                .setBgColor(ContextCompat.getColor(this, R.color.white))//滚轮背景颜色
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The request carries the shared token. On code 1 with non-null data, the list is replaced
        // and handed to the picker. A null data field leaves the previous list and picker rows
        // untouched, and any other code shows the server message.
        HttpUtils.getInstance().getGoodTypeList(Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object object) {
                GoodsTypeEntity entity = (GoodsTypeEntity) object;
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        goodsTypeList.clear();
                        goodsTypeList.addAll(entity.getData());
                        mOptionsPickerView.setPicker(goodsTypeList);
                    }
                } else {
                    ToastUtils.showMessage(getApplicationContext(), entity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, this, true));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resultCode, not the requestCode, chooses the target. Both address rows start the
        // picker with request code 100 and pass 102 or 103 in the bundle. Here 102 fills the start
        // location and 103 fills the end location.
        if (resultCode == 102) {
            // The PoiItem's title becomes address1, its snippet becomes address2, and their
            // concatenation becomes the full address. The district comes from getAdName, and the
            // coordinates from getLatLonPoint.
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            Constant.startLocation.setLongitude(poiItem.getLatLonPoint().getLongitude());
            Constant.startLocation.setLatitude(poiItem.getLatLonPoint().getLatitude());
            Constant.startLocation.setProvince(poiItem.getProvinceName());
            Constant.startLocation.setCity(poiItem.getCityName());
            Constant.startLocation.setDistrict(poiItem.getAdName());
            Constant.startLocation.setAddress1(poiItem.getTitle());
            Constant.startLocation.setAddress2(poiItem.getSnippet());
            Constant.startLocation.setAddress(poiItem.getTitle() + poiItem.getSnippet());

        } else if (resultCode == 103) {
            // Mirrors the start branch field for field, writing into Constant.endLocation instead.
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            Constant.endLocation.setLongitude(poiItem.getLatLonPoint().getLongitude());
            Constant.endLocation.setLatitude(poiItem.getLatLonPoint().getLatitude());
            Constant.endLocation.setProvince(poiItem.getProvinceName());
            Constant.endLocation.setCity(poiItem.getCityName());
            Constant.endLocation.setDistrict(poiItem.getAdName());
            Constant.endLocation.setAddress1(poiItem.getTitle());
            Constant.endLocation.setAddress2(poiItem.getSnippet());
            Constant.endLocation.setAddress(poiItem.getTitle() + poiItem.getSnippet());

        }
        // init() runs for every result, including ones that match neither code, so the address
        // rows and car count are always redrawn from the shared locations.
        init();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds parallel comma-joined strings of car ids and counts. For example, cars A×2 and B×1
     * give "A,B" and "2,1"; with no selected cars, both stay empty. Validation then runs in order:
     * start, end, sender name, receiver name, receiver phone, goods type. The first failure shows
     * a toast and returns before any request is sent.
     */
    private void order() {
        String carIdStr = "", carNumStr = "";
        for (int i = 0; i < carVos.size(); i++) {
            if (i == 0) {
                carIdStr = carVos.get(i).getCarId();
                carNumStr = carVos.get(i).getNum() + "";
            } else {
                carIdStr = carIdStr + "," + carVos.get(i).getCarId();
                carNumStr = carNumStr + "," + carVos.get(i).getNum();
            }
        }
        // The address checks read the shared locations, not the text views, so they pass as soon
        // as onActivityResult has stored a title.
        if (CommonAPI.isEmpty(Constant.startLocation.getAddress1())) {
            ToastUtils.showMessage(this, "请输入起点位置", Toast.LENGTH_SHORT);
            return;
        }
        if (CommonAPI.isEmpty(Constant.endLocation.getAddress1())) {
            ToastUtils.showMessage(this, "请输入终点位置", Toast.LENGTH_SHORT);
            return;
        }
        // Both name fields get an inline error as well as the toast, pointing the user at the
        // field to fix.
        String cname = etPlaceNameStart.getText().toString();
        if (CommonAPI.isEmpty(cname)) {
            etPlaceNameStart.setError("请输入发货人名称");
            ToastUtils.showMessage(this, "请输入发货人名称", Toast.LENGTH_SHORT);
            return;
        }
        String rname = etPlaceNameEnd.getText().toString();
        if (CommonAPI.isEmpty(rname)) {
            etPlaceNameEnd.setError("请输入收货人名称");
            ToastUtils.showMessage(this, "请输入收货人名称", Toast.LENGTH_SHORT);
            return;
        }
        String rphone = etPlacePhoneEnd.getText().toString();
        // Unlike the names, the receiver phone is checked for format with CommonAPI.isMobileNO,
        // not only for emptiness.
        if (!CommonAPI.isMobileNO(rphone)) {
            etPlacePhoneEnd.setError("请填写正确的收货人电话");
            ToastUtils.showMessage(this, "请填写正确的收货人电话", Toast.LENGTH_SHORT);
            return;
        }
        // etPlaceType is set only by the options picker callback, so this text stays empty until a
        // goods type is picked.
        String goodsType = etPlaceType.getText().toString();
        if (CommonAPI.isEmpty(goodsType)) {
            ToastUtils.showMessage(this, "请选择货物类型", Toast.LENGTH_SHORT);
            return;
        }
        // The sender phone comes from the shared Constant.phoneUser, not from a field on this
        // screen. The remark may be empty, and the time is sent as the displayed text.
        HttpUtils.getInstance().addEntOrder(carIdStr, carNumStr, Constant.startLocation.getAddress1(), Constant.startLocation.getAddress2(),
                Constant.endLocation.getAddress1(), Constant.endLocation.getAddress2(), cname, Constant.phoneUser, rname, rphone,
                goodsType, etPlaceRemark.getText().toString(), etPlaceTime.getText().toString(), Constant.UTOKEN, new BaseObserver(new HttpDataListener() {
                    @Override
                    public void onNext(Object object) {
                        BaseResponse entity = (BaseResponse) object;
                        // Only code 1 counts as success; any other code leaves the screen and the
                        // car selection as they were and shows the server message.
                        if (entity.getCode() == 1) {
                            // On success the shared car selection is cleared and CarEvent 5 then 3
                            // are posted before this screen is left for the order list.
                            Constant.carVos.clear();
                            EventBus.getDefault().post(new CarEvent(5, ""));
                            EventBus.getDefault().post(new CarEvent(3, ""));
                            ToastUtils.showMessage(getApplicationContext(), "下单成功", Toast.LENGTH_SHORT);
                            startActivity(BizOrderListActivity.class);
                            finish();
                        } else {
                            ToastUtils.showMessage(getApplicationContext(), entity.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, this, true));
    }

    /**
     * Dispatches taps on the address rows, the picker rows, the submit row and the back button.
     */
    @OnClick({R.id.layout_place_start, R.id.layout_place_end, R.id.layout_place_type, R.id.layout_place_time, R.id.layout_place_place, R.id.iv_back})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.layout_place_start:
                bundle = new Bundle();
                bundle.putString("city", Constant.startLocation.getCity());
                // Code 102 matches the onActivityResult branch that fills the start location.
                bundle.putInt("code", 102);
                startActivityForResult(ManualLocationActivity.class, bundle, 100);
                overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);
                break;
            case R.id.layout_place_end:
                bundle = new Bundle();
                // The end row also passes the start location's city; code 103 selects the end
                // branch when the result returns.
                bundle.putString("city", Constant.startLocation.getCity());
                bundle.putInt("code", 103);
                startActivityForResult(ManualLocationActivity.class, bundle, 100);
                overridePendingTransition(R.anim.pop_enter_anim, R.anim.pop_exit_anim);

                break;
            case R.id.layout_place_type:
                if (mTimePickerView != null) {
                    mOptionsPickerView.show();
                    CommonAPI.HideKeyboard(tvTitleName);
                }
                break;
            case R.id.layout_place_time:
                // Both pickers are built in init(), which initViews calls, so they exist once the
                // screen is set up.
                if (mTimePickerView != null) {
                    mTimePickerView.show();
                    CommonAPI.HideKeyboard(tvTitleName);
                }
                break;
            case R.id.layout_place_place:
                // The submit row runs order(), which validates before any network call.
                order();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

}

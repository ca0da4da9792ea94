/*
 * Collects invoice details for one order and sends them to the server. On start it reads the order
 * id and price from the launching intent. It loads a province/city/area tree from a bundled JSON
 * asset into three parallel lists for a three-wheel picker. It then requests the user's saved
 * invoice settings to prefill the title, tax number and content and to set the two modes. The mode
 * strings invoiceType and titleType are shared by the toggle buttons, the view-syncing init() and
 * the submit handler, and every toggle writes a mode and then calls init(). Submit checks only the
 * fields the current modes require, then sends all fields together with the order id.
 */
package com.zenrivia.user.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.zenrivia.user.model.bean.JsonBean;
import com.zenrivia.user.model.entity.InvoiceEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.BaseResponse;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.CommonAPI;
import com.zenrivia.user.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Every BindView field is filled by InvoiceActivity_ViewBinding when ButterKnife.bind runs in
 * onCreate, so none of them may be used before that call.
 */
public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.et_invoice_rise)
    EditText etInvoiceRise;
    @BindView(R.id.et_invoice_number)
    EditText etInvoiceNumber;
    @BindView(R.id.layout_invoice_number)
    LinearLayout layoutInvoiceNumber;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_invoice_price)
    TextView tvInvoicePrice;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    @BindView(R.id.et_invoice_remark)
    EditText etInvoiceRemark;
    @BindView(R.id.et_invoice_email)
    EditText etInvoiceEmail;
    @BindView(R.id.et_invoice_name)
    EditText etInvoiceName;
    @BindView(R.id.et_invoice_phone)
    EditText etInvoicePhone;
    @BindView(R.id.et_invoice_address)
    EditText etInvoiceAddress;
    @BindView(R.id.btn_invoice_electron)
    Button btnInvoiceElectron;
    @BindView(R.id.btn_invoice_paper)
    Button btnInvoicePaper;
    @BindView(R.id.btn_invoice_business)
    Button btnInvoiceBusiness;
    @BindView(R.id.btn_invoice_personal)
    Button btnInvoicePersonal;
    @BindView(R.id.layout_invoice_email)
    LinearLayout layoutInvoiceEmail;
    @BindView(R.id.layout_invoice_paper)
    LinearLayout layoutInvoicePaper;
    @BindView(R.id.btn_invoice_submit)
    Button btnInvoiceSubmit;
    @BindView(R.id.layout_invoice_address)
    LinearLayout layoutInvoiceAddress;
    @BindView(R.id.et_invoice_address_title)
    TextView etInvoiceAddressTitle;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    /**
     * Built once in initPickerView and shown when the address row is tapped; it keeps the lists
     * handed to setPicker, so those lists must already be filled at that point.
     */
    private OptionsPickerView pvOptions;
    //省份
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    //城市
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //县区
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * "1" selects electronic (email section shown); any other value selects paper (recipient
     * section shown). The paper button sets "2". It starts at "1", as the layout shows.
     */
    private String invoiceType = "1";
    /**
     * "1" selects business, where the tax number row is shown and required; any other value
     * selects personal. The personal button sets "2". It starts at "1", as the layout shows.
     */
    private String titleType = "1";
    /**
     * Order id from the launching intent's "id" extra; it is sent with each submission and never
     * changes afterwards.
     */
    private String orderId;
    /**
     * Price from the "price" extra; it is only shown after a currency sign and is not part of the
     * submission.
     */
    private String price;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // Must follow setContentView, because binding looks views up in the inflated layout; every
        // later use of the annotated fields depends on it.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        // Reads the extras before anything else, so orderId is already set when the form becomes
        // usable.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("id");
        price = intent.getStringExtra("price");
        tvTitleName.setText("行程单开票");
        tvInvoicePrice.setText("￥ "+price);
        // initJsonData must run before initPickerView. It replaces options1Items with a new list,
        // and setPicker takes whichever lists the fields hold at the moment it runs, so reversing
        // the order would give the picker an empty province list.
        initJsonData();
        initPickerView();
        // invoiceType and titleType keep the layout's electronic and business until this response
        // arrives, and init() runs only from there or from the toggle buttons.
        getInvoiceInfo();
    }

    /**
     * Syncs button selection and section visibility with invoiceType and titleType. Both must be
     * non-null when this runs.
     */
    private void init(){
        if(invoiceType.equals("1")){
            btnInvoiceElectron.setSelected(true);
            btnInvoicePaper.setSelected(false);
            layoutInvoiceEmail.setVisibility(View.VISIBLE);
            layoutInvoicePaper.setVisibility(View.GONE);
        }else{
            btnInvoiceElectron.setSelected(false);
            btnInvoicePaper.setSelected(true);
            layoutInvoiceEmail.setVisibility(View.GONE);
            layoutInvoicePaper.setVisibility(View.VISIBLE);
        }
        // Personal mode only hides the tax number row; whatever text it holds stays in place and
        // is still read and sent on submit.
        if(titleType.equals("1")){
            btnInvoiceBusiness.setSelected(true);
            btnInvoicePersonal.setSelected(false);
            layoutInvoiceNumber.setVisibility(View.VISIBLE);
        }else{
            btnInvoiceBusiness.setSelected(false);
            btnInvoicePersonal.setSelected(true);
            layoutInvoiceNumber.setVisibility(View.GONE);
        }
    }
    /**
     * Fetches the saved invoice settings for the user held in Constant's static phone and token.
     * The response is cast straight to InvoiceEntity, so this endpoint's observer has to deliver
     * that type.
     */
    private void getInvoiceInfo(){
        HttpUtils.getInstance().getInvoiceInfo(Constant.phoneUser, Constant.UTOKEN,
                new BaseObserver(new HttpDataListener() {
                    @Override
                    public void onNext(Object response) {
                        InvoiceEntity data = (InvoiceEntity) response;
                        // Applied only when the code is 1 and a data body is present; otherwise
                        // the form keeps the layout defaults and init() is not called.
                        if(data.getCode()==1&&data.getData()!=null){
                            // An empty saved value falls back to "1", so neither mode is left
                            // empty; for example type "" with ttype "2" gives an electronic
                            // invoice with a personal title.
                            if(!data.getData().getType().equals("")){
                                invoiceType = data.getData().getType();
                            }else{
                                invoiceType = "1";
                            }
                            if(!data.getData().getTtype().equals("")){
                                titleType = data.getData().getTtype();
                            }else{
                                titleType = "1";
                            }
                            // Prefills only the title, tax number and content; the email and
                            // recipient fields keep whatever the user typed.
                            etInvoiceRise.setText(data.getData().getTitle());
                            etInvoiceNumber.setText(data.getData().getTaxno());
                            tvInvoiceContent.setText(data.getData().getContent());
                            // Runs after both modes are assigned, so the buttons and sections show
                            // the saved choices.
                            init();
                        }

                    }
                }, this, true));

    }
    /**
     * Sends the ten form values plus orderId in one request whatever the modes are, so fields of
     * the hidden section go out with whatever they currently contain.
     */
    private void submitInvoice(String invoiceType,String titleType,String rise,String number,String remark,String email,String name,String phone,String area,String address){
        HttpUtils.getInstance().submitInvoice(Constant.phoneUser, orderId, invoiceType, titleType, rise, number, remark, email, name, phone, area, address, Constant.UTOKEN,
                new BaseObserver(new HttpDataListener() {
                    @Override
                    public void onNext(Object response) {
                        BaseResponse data = (BaseResponse) response;
                        // Shows a success toast when the code is 1 and the server's message
                        // otherwise; the screen stays open either way, so the user can submit
                        // again.
                        ToastUtils.showMessage(getApplicationContext(), data.getCode() == 1 ? "恭喜你成功了" : data.getMsg(), Toast.LENGTH_SHORT);
                    }
                }, this, true));
    }

    /**
     * Flattens the parsed tree into the parallel lists the picker needs. options2Items.get(i)
     * holds the city names of province i, and options3Items.get(i).get(c) holds the areas of city
     * c in that province.
     */
    private void initJsonData() {//解析数据

        String JsonData = CommonAPI.getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Index i matches the province position in options1Items because both come from the same
        // jsonBean list; the picker callback relies on this alignment.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A province with city A that has no areas and city B with areas x and y
                    // yields [[""], [x, y]]; each city therefore always has at least one
                    // third-wheel entry.
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Converts each array element back to text and maps it with Gson. Any exception, such as
     * malformed JSON or a non-object element, is printed and ends the loop, and the items parsed
     * before it are returned; a string that is not an array at all gives an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * The callback joins the three wheel positions into one string with no separator. Positions
     * (0, 1, 0) give options1Items.get(0)'s picker text, then options2Items.get(0).get(1), then
     * options3Items.get(0).get(1).get(0). A city padded with "" contributes only province plus
     * city.
     */
    private void initPickerView() {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String address = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);

                // This view's text is what submit reads as the area, which paper invoices require.
                etInvoiceAddressTitle.setText(address);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier((float) 2.4)//设置行间距
                .setSubmitColor(ContextCompat.getColor(getApplicationContext(),R.color.c_f7894c))
                .setCancelColor(ContextCompat.getColor(getApplicationContext(),R.color.c_666666))
                .build();

        // Hands over the same list objects that initJsonData filled; the picker's wheels read from
        // these lists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);  //三级选择器
    }

    /**
     * Single handler for the seven views that InvoiceActivity_ViewBinding wires to it. The mode
     * buttons write invoiceType or titleType and resync the views through init() at once.
     */
    @OnClick({R.id.iv_back, R.id.btn_invoice_submit, R.id.layout_invoice_address, R.id.btn_invoice_electron, R.id.btn_invoice_paper, R.id.btn_invoice_business, R.id.btn_invoice_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_electron:
                invoiceType = "1";
                init();
                break;
            case R.id.btn_invoice_paper:
                invoiceType = "2";
                init();
                break;
            case R.id.btn_invoice_business:
                titleType = "1";
                init();
                break;
            case R.id.btn_invoice_personal:
                titleType = "2";
                init();
                break;
            case R.id.layout_invoice_address:
                pvOptions.show();
                break;
            // Checks stop at the first failure with a toast and no request. The title is always
            // checked and the tax number only for business titles. Electronic invoices then need
            // an email. Paper invoices need a name, a phone that passes CommonAPI.isMobileNO, a
            // street address and a picked area, checked in that order.
            case R.id.btn_invoice_submit:
                String rise = etInvoiceRise.getText().toString();
                if(CommonAPI.isEmpty(rise)){
                    ToastUtils.showMessage(getApplicationContext(),"发票抬头不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                String number = etInvoiceNumber.getText().toString();
                if(titleType.equals("1")&&CommonAPI.isEmpty(number)){
                    ToastUtils.showMessage(getApplicationContext(),"发票税号不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                String remark =  etInvoiceRemark.getText().toString();
                String name =  etInvoiceName.getText().toString();
                String phone =  etInvoicePhone.getText().toString();
                // The picked area stays empty (only the layout's hint shows) until one is picked;
                // paper invoices require it.
                String area =  etInvoiceAddressTitle.getText().toString();
                String address = etInvoiceAddress.getText().toString();
                String email = etInvoiceEmail.getText().toString();

                if(invoiceType.equals("1")){
                    if(CommonAPI.isEmpty(email)){
                        ToastUtils.showMessage(getApplicationContext(),"电子邮箱地址不能为空", Toast.LENGTH_SHORT);
                        return;
                    }
                }else{
                    if(CommonAPI.isEmpty(name)){
                        ToastUtils.showMessage(getApplicationContext(),"请填写收信人名称", Toast.LENGTH_SHORT);
                        return;
                    }
                    if(!CommonAPI.isMobileNO(phone)){
                        ToastUtils.showMessage(getApplicationContext(),"请填写正确的11位电话号码", Toast.LENGTH_SHORT);
                        return;
                    }
                    if(CommonAPI.isEmpty(address)){
                        ToastUtils.showMessage(getApplicationContext(),"收信人地址不能为空", Toast.LENGTH_SHORT);
                        return;
                    }
                    if(CommonAPI.isEmpty(area)){
                        ToastUtils.showMessage(getApplicationContext(),"请填写详细的地址信息", Toast.LENGTH_SHORT);
                        return;
                    }
                }
                // Passes the current field values, so a mode toggled just before tapping submit is
                // the one that gets sent.
                submitInvoice(invoiceType,titleType,rise,number,remark,email,name,phone,area,address);
                break;
            case R.id.iv_back:
                // Closes the screen without submitting, and nothing typed here is kept.
                finish();
                break;
        }
    }
}

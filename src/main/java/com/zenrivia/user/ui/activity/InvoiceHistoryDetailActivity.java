/*
 * Shows one invoice's details, fetched by the order id passed in the Intent extra "orderId".
 * initViews reads that id and calls getInvoiceDetail, whose listener checks the response code,
 * fills the screen through initData and keeps the data in invoiceDetailVo for the click handler.
 * initData picks layouts by two string codes: invStatus "1" means pending rather than issued, and
 * type "1" means email rather than paper delivery. Clicks on the back arrow and on the bound rows
 * all go to onViewClicked.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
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
import com.zenrivia.user.model.bean.InvoiceDetailVo;
import com.zenrivia.user.model.entity.InvoiceDetailEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.ToastUtils;

public class InvoiceHistoryDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_invoice_state)
    TextView tvInvoiceState;
    @BindView(R.id.tv_invoice_time)
    TextView tvInvoiceTime;
    @BindView(R.id.layout_invoice_top)
    LinearLayout layoutInvoiceTop;
    @BindView(R.id.tv_invoice_email)
    TextView tvInvoiceEmail;
    @BindView(R.id.layout_invoice_email)
    LinearLayout layoutInvoiceEmail;
    @BindView(R.id.tv_invoice_name)
    TextView tvInvoiceName;
    @BindView(R.id.tv_invoice_phone)
    TextView tvInvoicePhone;
    @BindView(R.id.tv_invoice_address)
    TextView tvInvoiceAddress;
    @BindView(R.id.layout_invoice_paper)
    LinearLayout layoutInvoicePaper;
    @BindView(R.id.tv_invoice_rise)
    TextView tvInvoiceRise;
    @BindView(R.id.tv_invoice_number)
    TextView tvInvoiceNumber;
    @BindView(R.id.layout_invoice_number)
    LinearLayout layoutInvoiceNumber;
    @BindView(R.id.tv_invoice_content)
    TextView tvInvoiceContent;
    @BindView(R.id.tv_invoice_price)
    TextView tvInvoicePrice;
    @BindView(R.id.tv_invoice_apply_time)
    TextView tvInvoiceApplyTime;
    @BindView(R.id.layout_invoice_detail)
    LinearLayout layoutInvoiceDetail;
    @BindView(R.id.btn_invoice_again)
    Button btnInvoiceAgain;
    @BindView(R.id.layout_invoice_bottom)
    LinearLayout layoutInvoiceBottom;

    private String orderId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {

        tvTitleName.setText("开票详情");

        // If the Intent has no "orderId" extra, this is null, and the null is passed on to the
        // detail request as is.
        orderId = getIntent().getStringExtra("orderId");
        getInvoiceDetail();
    }

    /**
     * Set only after a response with code 1 and non-null data; until then it stays null.
     */
    private InvoiceDetailVo invoiceDetailVo;

    /**
     * 获取详情
     */
    private void getInvoiceDetail() {
        // The request is keyed by Constant.phoneUser, orderId and Constant.UTOKEN.
        HttpUtils.getInstance().getInvoiceDetail(Constant.phoneUser, orderId, Constant.UTOKEN, new BaseObserver<>(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                InvoiceDetailEntity invoiceDetailEntity = (InvoiceDetailEntity) o;
                // Code 1 counts as success: the views are filled and the data is kept. A success
                // with null data changes nothing on screen. Any other code shows the server's
                // message as a short toast.
                if (invoiceDetailEntity.getCode() == 1) {
                    if (invoiceDetailEntity.getData() != null) {
                        initData(invoiceDetailEntity.getData());
                        invoiceDetailVo = invoiceDetailEntity.getData();
                    }
                } else {
                    ToastUtils.showMessage(getApplicationContext(), invoiceDetailEntity.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }, getApplicationContext(), true));
    }

    /**
     * 初始化数据
     */
    private void initData(InvoiceDetailVo info) {
        // 发票状态
        if (info.getInvStatus().equals("1")) {
            //待开票
            tvInvoiceState.setText("发票待开票");
            // Status "1" is pending, so the top row is hidden. Every other status value, not only
            // "2", counts as issued and makes the row visible.
            layoutInvoiceTop.setVisibility(View.GONE);
        } else {
            //已开票
            tvInvoiceState.setText("发票已开票");
            layoutInvoiceTop.setVisibility(View.VISIBLE);
        }
        // Type "1" means email delivery. Any other type is shown as paper, with receiver, phone,
        // address and tax number. A null type throws here.
        if (info.getType().equals("1")) {
            //email
            layoutInvoiceEmail.setVisibility(View.VISIBLE);
            layoutInvoicePaper.setVisibility(View.GONE);
            // Email delivery fills only the email field; the paper fields keep whatever text they
            // already had.
            tvInvoiceEmail.setText(info.getEmail());

        } else {
            //纸质
            layoutInvoiceEmail.setVisibility(View.GONE);
            layoutInvoicePaper.setVisibility(View.VISIBLE);

            tvInvoiceName.setText(info.getReceiver());
            tvInvoicePhone.setText(info.getMobile());
            // Area and address are joined with no separator, so "X" and "Y" give "XY". A null part
            // appears as the text "null" through string concatenation.
            tvInvoiceAddress.setText(info.getArea() + info.getAddress());
            tvInvoiceNumber.setText(info.getTaxno());
        }

        if (info.getInvStatus().equals("1")) {

        }

        // These fields are filled for both delivery types.
        tvInvoiceRise.setText(info.getTitle());
        tvInvoiceContent.setText(info.getContent());
        tvInvoiceApplyTime.setText(info.getInvTime());
        tvInvoicePrice.setText(info.getAmount());

        //订单完成时间
        tvInvoiceOrderTime.setText(info.getOrderFinishTime());


    }

    /**
     * Dispatches on the clicked view's id. The top-row case reads invoiceDetailVo, so it depends
     * on getInvoiceDetail having stored a response.
     */
    @OnClick({R.id.iv_back, R.id.layout_invoice_top, R.id.layout_invoice_detail, R.id.btn_invoice_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_invoice_top:
                if (invoiceDetailVo.getInvStatus().equals("2")) {

                }
                break;
            case R.id.layout_invoice_detail:

                break;
        }
    }

    /**
     * Declared after the methods but bound like every other field; initData writes the order
     * finish time into it.
     */
    @BindView(R.id.tv_invoice_order_time)
    TextView tvInvoiceOrderTime;
}

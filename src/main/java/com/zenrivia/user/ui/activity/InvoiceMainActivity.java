/*
 * Shows the invoice entry screen, titled 开具发票, with rows for the invoice list, rules, help and
 * history. onViewClicked receives clicks on the back arrow and on all four rows through
 * ButterKnife and acts by view id. Back closes the screen, the list row passes TripActivity to
 * BaseActivity's startActivity helper, and the history row passes InvoiceHistoryActivity.
 */
package com.zenrivia.user.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

/*******************************************************************************
 *
 * DES: 开具发票
 *******************************************************************************/

public class InvoiceMainActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_invoice_list)
    LinearLayout layoutInvoiceList;
    @BindView(R.id.layout_invoice_rule)
    LinearLayout layoutInvoiceRule;
    @BindView(R.id.layout_invoice_help)
    LinearLayout layoutInvoiceHelp;
    @BindView(R.id.layout_invoice_history)
    LinearLayout layoutInvoiceHistory;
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


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the layout just inflated. initView from BaseActivity runs after that, with the fields
        // set.
        setContentView(R.layout.activity_invoice_main);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initViews() {
        tvTitleName.setText("开具发票");

    }

    @OnClick({R.id.iv_back, R.id.layout_invoice_list, R.id.layout_invoice_rule, R.id.layout_invoice_help, R.id.layout_invoice_history})
    public void onViewClicked(View view) {
        // A view id that matches no case is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_invoice_list:
                startActivity(TripActivity.class);
                break;
            case R.id.layout_invoice_history:
                startActivity(InvoiceHistoryActivity.class);
                break;
        }
    }
}

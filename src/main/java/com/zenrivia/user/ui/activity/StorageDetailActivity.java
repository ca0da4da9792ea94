/*
 * Shows the details of one storage warehouse whose id comes in the "id" intent extra. initViews
 * sets the title and sends the detail request. When the response code is 1 and data is present,
 * initData fills up to three images, the two area fields, the address and the phone number. Any
 * other response leaves the screen as laid out and shows no message. The storage button only shows
 * a toast.
 */
package com.zenrivia.user.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrivia.user.R;
import com.zenrivia.user.base.BaseActivity;
import com.zenrivia.user.model.bean.StorageVo;
import com.zenrivia.user.model.entity.StorageDetailEntity;
import com.zenrivia.user.retorfit.BaseObserver;
import com.zenrivia.user.retorfit.HttpDataListener;
import com.zenrivia.user.retorfit.HttpUtils;
import com.zenrivia.user.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class StorageDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.simple_view1)
    SimpleDraweeView simpleView1;
    @BindView(R.id.simple_view2)
    SimpleDraweeView simpleView2;
    @BindView(R.id.simple_view3)
    SimpleDraweeView simpleView3;
    @BindView(R.id.publictitle)
    RelativeLayout publictitle;
    @BindView(R.id.tv_storage_all_area)
    TextView tvStorageAllArea;
    @BindView(R.id.tv_storage_area)
    TextView tvStorageArea;
    @BindView(R.id.tv_storage_address)
    TextView tvStorageAddress;
    @BindView(R.id.tv_storage_phone)
    TextView tvStoragePhone;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.btn_storage)
    Button btnStorage;
    @BindView(R.id.tv_title_trip)
    TextView tvTitleTrip;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    /**
     * Read from the intent in initViews and sent as the only argument of the detail request.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_detail);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void initViews() {
        id = getIntent().getStringExtra("id");
        tvTitleName.setText("仓储详情");
        // The request is sent once, when the screen is created; the views are filled only when the
        // response arrives.
        getStorageDetail();
    }

    private void getStorageDetail() {
        HttpUtils.getInstance().wareHouseDetail(id, new BaseObserver(new HttpDataListener() {
            @Override
            public void onNext(Object o) {
                StorageDetailEntity entity = (StorageDetailEntity) o;
                // A response code other than 1, or missing data, is ignored without a message, so
                // the views keep their layout contents.
                if (entity.getCode() == 1) {
                    if (entity.getData() != null) {
                        initData(entity.getData());
                    }
                }
            }
        }, StorageDetailActivity.this,true));
    }

    private void initData(StorageVo data) {
        // Entries 0 to 2 of imgList go to the three image views; a view with no entry keeps its
        // layout content.
        if (data.getImgList().size() > 0) simpleView1.setImageURI(Uri.parse(data.getImgList().get(0)));
        if (data.getImgList().size() > 1) simpleView2.setImageURI(Uri.parse(data.getImgList().get(1)));
        if (data.getImgList().size() > 2) simpleView3.setImageURI(Uri.parse(data.getImgList().get(2)));
        // wspace goes to the total-area field and freespace to the area field; both are shown as
        // sent, with no formatting.
        tvStorageAllArea.setText(data.getWspace());
        tvStorageArea.setText(data.getFreespace());
        tvStorageAddress.setText(data.getAddress());
        tvStoragePhone.setText(data.getTelphone());
    }

    @OnClick({R.id.iv_back, R.id.btn_storage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_storage:
                // The storage button does nothing but show this fixed toast; no request is made.
                ToastUtils.showMessage(StorageDetailActivity.this,"功能暂未开放！",Toast.LENGTH_SHORT);
                break;
        }
    }

}

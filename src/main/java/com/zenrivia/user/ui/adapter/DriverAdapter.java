/*
 * Group headers show each region with a driver count taken from getChildrenCount, so a region
 * whose driver list is null shows 0 drivers. Child rows fill a driver card from one DriverInfo.
 * Rows reuse convertView when one is supplied and look their views up with findViewById on every
 * bind, with no view holder.
 */
package com.zenrivia.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenrivia.user.R;
import com.zenrivia.user.model.bean.DriverListVo;

import java.util.List;

/**
 * Regions as groups and each region's drivers as children, read from the caller's list.
 */
public class DriverAdapter extends BaseExpandableListAdapter {

    /**
     * Holds the caller's list reference, so changes the caller makes need notifyDataSetChanged
     * before the list shows them.
     */
    private List<DriverListVo> driverListVos;
    private Context context;

    public DriverAdapter(List<DriverListVo> driverListVos, Context context) {
        this.driverListVos = driverListVos;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return driverListVos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<DriverListVo.DriverInfo> list = driverListVos.get(groupPosition).getDuserList();
        // A null driver list counts as zero children, so the list view never asks getChild or
        // getChildView for that group.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return driverListVos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes straight into the driver list; the null guard in getChildrenCount keeps requests
        // within range.
        return driverListVos.get(groupPosition).getDuserList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, which is allowed because hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_driver_group, parent, false);
        }
        DriverListVo vo = driverListVos.get(groupPosition);
        TextView tvRegion = convertView.findViewById(R.id.tv_driver_region);
        TextView tvNum = convertView.findViewById(R.id.tv_driver_num);
        tvRegion.setText(vo.getRegion());
        // For example, a region with 3 drivers shows "3位司机".
        tvNum.setText(getChildrenCount(groupPosition) + "位司机");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_driver_child, parent, false);
        }
        DriverListVo.DriverInfo info = driverListVos.get(groupPosition).getDuserList().get(childPosition);
        SimpleDraweeView simpleView = convertView.findViewById(R.id.simple_driver_img);
        TextView tvName = convertView.findViewById(R.id.tv_driver_name);
        TextView tvCarNo = convertView.findViewById(R.id.tv_driver_car_no);
        TextView tvCarInfo = convertView.findViewById(R.id.tv_driver_car_info);
        TextView tvVote = convertView.findViewById(R.id.tv_driver_vote);
        TextView tvOrderNum = convertView.findViewById(R.id.tv_driver_order_num);
        TextView tvFare = convertView.findViewById(R.id.tv_driver_fare);
        simpleView.setImageURI(info.getDuserImg());
        tvName.setText(info.getDuserName());
        tvCarNo.setText(info.getDuserCarNo());
        // Colour and car type are joined with a slash.
        tvCarInfo.setText(info.getDuserCarColor() + "/" + info.getDuserCarType());
        tvVote.setText("评分：" + info.getVote());
        tvOrderNum.setText(info.getOrderamount() + "单");
        tvFare.setText("车资：" + info.getFare() + "元");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are selectable, so taps on drivers reach the list's child click listener.
        return true;
    }
}

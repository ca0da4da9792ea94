/*
 * Wraps one list of LatLngVo entries; it starts empty, and the getter returns that same list
 * rather than a copy.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 可供使用的车辆信息
 */
public class FreeDuserVo {
    private List<LatLngVo> freeDuserList = new ArrayList<>();

    public List<LatLngVo> getFreeDuserList() {
        return freeDuserList;
    }

    public void setFreeDuserList(List<LatLngVo> freeDuserList) {
        this.freeDuserList = freeDuserList;
    }

}

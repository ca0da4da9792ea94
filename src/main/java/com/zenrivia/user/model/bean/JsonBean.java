/*
 * Models a province with its cities for the picker library, whose getPickerViewText returns name
 * as the entry's display text. cityList starts as an empty ArrayList, but each CityBean's area has
 * no initial value and stays null unless it is filled.
 */
package com.zenrivia.user.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

/**
 * assets/province.json 里的一个省：name 和它的城市，每个城市有自己的地区列表
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private ArrayList<CityBean> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private ArrayList<String> area;

        public String getName() {
            return name;
        }

        public ArrayList<String> getArea() {
            return area;
        }
    }
}

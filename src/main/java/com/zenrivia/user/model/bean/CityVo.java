/*
 * Holds two city lists: cityList groups City entries under a letter inside Info, while mhcity
 * holds City entries directly. Both lists, and each Info's list, start as empty ArrayLists and
 * have getters only. City carries just the city name.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;

/**
 * 城市列表：按首字母分组的 cityList，模糊搜索结果 mhcity
 */
public class CityVo {
    private ArrayList<Info> cityList = new ArrayList<>();
    private ArrayList<Info.City> mhcity = new ArrayList<>();

    public ArrayList<Info> getCityList() {
        return cityList;
    }

    public ArrayList<Info.City> getMhcity() {
        return mhcity;
    }

    /**
     * 一个首字母下的城市
     */
    public static class Info {
        private String letter;
        private ArrayList<City> list = new ArrayList<>();

        public String getLetter() {
            return letter;
        }

        public ArrayList<City> getList() {
            return list;
        }

        public static class City {
            private String city;

            public String getCity() {
                return city;
            }
        }
    }
}

/*
 * Holds vehicle filter options; all four lists start as empty ArrayLists and have getters only.
 * Because list is matched to carTypeList by index, list.get(i) for type i throws
 * IndexOutOfBoundsException if list is shorter, and nothing here keeps the sizes equal.
 */
package com.zenrivia.user.model.bean;

import java.util.ArrayList;

/**
 * 车源筛选条件：carTypeList 是车型，list 的第 i 项是第 i 个车型的车长和载重
 */
public class SearchCarVo {
    private ArrayList<String> carTypeList = new ArrayList<>();
    private ArrayList<Info> list = new ArrayList<>();

    public ArrayList<String> getCarTypeList() {
        return carTypeList;
    }

    public ArrayList<Info> getList() {
        return list;
    }

    public static class Info {
        private ArrayList<String> carLengthList = new ArrayList<>();
        private ArrayList<String> carLoadList = new ArrayList<>();

        public ArrayList<String> getCarLengthList() {
            return carLengthList;
        }

        public ArrayList<String> getCarLoadList() {
            return carLoadList;
        }
    }
}

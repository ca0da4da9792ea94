/*
 * Describes a vehicle with its id, picture, type, load, length, volume and count, all strings with
 * getters only. num and flag are the only mutable fields; they start at 0 and false and are set by
 * the screen. num is an int kept apart from the string carNum, so changing it leaves carNum
 * unchanged.
 */
package com.zenrivia.user.model.bean;

/**
 * 车源。num 和 flag 是本地选择的数量和勾选状态
 */
public class CarVo {
    private String carId;
    private String carImg;
    private String carType;
    private String carLoad;
    private String carLength;
    private String carVolume;
    private String carNum;
    private int num;
    private boolean flag;

    public String getCarId() {
        return carId;
    }

    public String getCarImg() {
        return carImg;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarLoad() {
        return carLoad;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarVolume() {
        return carVolume;
    }

    public String getCarNum() {
        return carNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}

package com.zenrivia.user.retorfit;

import java.util.ArrayList;

/**
 * A reply whose data is a list of rows, as the paged lists read it.
 */
public class BaseResponseList<T> extends BaseResponse {
    private ArrayList<T> data;

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }
}

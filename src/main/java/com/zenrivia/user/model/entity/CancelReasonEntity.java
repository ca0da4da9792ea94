/*
 * Response body whose data holds a status, a timeout and a list of reason strings. data is public
 * and also has a getter, and reasonList starts as an empty ArrayList. timeout is a string, so any
 * time arithmetic needs parsing.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

import java.util.ArrayList;

/**
 * 免责取消的时限和取消理由
 */
public class CancelReasonEntity extends BaseResponse {
    public Reason data;

    public Reason getData() {
        return data;
    }

    public static class Reason {
        private String status;
        private String timeout;
        private ArrayList<String> reasonList = new ArrayList<>();

        public String getStatus() {
            return status;
        }

        public String getTimeout() {
            return timeout;
        }

        public ArrayList<String> getReasonList() {
            return reasonList;
        }
    }
}

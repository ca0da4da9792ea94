/*
 * Server reply for the about-us page; its data is one content string, read through
 * Profile.getContent, with no other fields.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 关于我们
 */
public class ProfileEntity extends BaseResponse {
    private Profile data;

    public Profile getData() {
        return data;
    }

    public static class Profile {
        private String content;

        public String getContent() {
            return content;
        }
    }
}

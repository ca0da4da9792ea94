/*
 * Server reply describing the newest app version: the nested Version gives its versionCode and the
 * apkUrl to fetch it from, both kept as strings rather than numbers or Uri objects.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 最新版本
 */
public class UpdateVersionEntity extends BaseResponse {
    private Version data;

    public Version getData() {
        return data;
    }

    public static class Version {
        private String versionCode;
        private String apkUrl;

        public String getVersionCode() {
            return versionCode;
        }

        public String getApkUrl() {
            return apkUrl;
        }
    }
}

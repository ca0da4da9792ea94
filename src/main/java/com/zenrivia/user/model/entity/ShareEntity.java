/*
 * Server reply with the content of the share or invite message: the nested Share carries a title,
 * the body text and a registration link, all strings with getters only.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 分享（邀请）内容
 */
public class ShareEntity extends BaseResponse {
    private Share data;

    public Share getData() {
        return data;
    }

    public static class Share {
        private String title;
        private String content;
        private String registerUrl;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getRegisterUrl() {
            return registerUrl;
        }
    }
}

/*
 * Server reply shared by login, token refresh and company-user lookup: data is a nested User
 * holding the user's id, mobile number, token, type, image and nickname, all as strings. The
 * fields are named in snake_case, and each has only a getter, so nothing in this class changes
 * them.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 登录、刷新 token 和企业用户信息
 */
public class UserEntity extends BaseResponse {
    private User data;

    public User getData() {
        return data;
    }

    public static class User {
        private String user_id;
        private String user_mobile;
        private String token;
        private String user_type;
        private String user_img;
        private String nick_name;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getToken() {
            return token;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}

/*
 * Server reply for the user's profile: the nested UserInfo holds the avatar image, nickname, user
 * type and soltype as strings. Unlike nick_name in UserEntity, the nickname field here is spelled
 * nickName.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 用户资料
 */
public class UserInfoEntity extends BaseResponse {
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {
        private String user_img;
        private String nickName;
        private String user_type;
        private String soltype;

        public String getUser_img() {
            return user_img;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getSoltype() {
            return soltype;
        }
    }
}

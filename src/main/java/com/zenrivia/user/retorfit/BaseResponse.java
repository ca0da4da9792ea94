package com.zenrivia.user.retorfit;

/**
 * Every reply of the server: {code, msg, data}. Code 1 is success, 4 a token no longer valid.
 */
public class BaseResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

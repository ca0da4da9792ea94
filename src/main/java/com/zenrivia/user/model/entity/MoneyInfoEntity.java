/*
 * Server reply for the account balance, with the balance details held as one MoneyInfoVo in data.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.MoneyInfoVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 余额
 */
public class MoneyInfoEntity extends BaseResponse {
    private MoneyInfoVo data;

    public MoneyInfoVo getData() {
        return data;
    }
}

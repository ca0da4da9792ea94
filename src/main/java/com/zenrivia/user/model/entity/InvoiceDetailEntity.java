/*
 * Server reply for one invoice's details: code and msg come from BaseResponse, and the invoice
 * itself is the InvoiceDetailVo in data.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.InvoiceDetailVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 发票详情
 */
public class InvoiceDetailEntity extends BaseResponse {
    private InvoiceDetailVo data;

    public InvoiceDetailVo getData() {
        return data;
    }
}

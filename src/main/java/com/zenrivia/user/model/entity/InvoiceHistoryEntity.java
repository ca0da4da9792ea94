package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.InvoiceHistoryVo;
import com.zenrivia.user.retorfit.BaseResponseList;

/**
 * 开票记录（分页）
 */
public class InvoiceHistoryEntity extends BaseResponseList<InvoiceHistoryVo> {
}

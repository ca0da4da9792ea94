package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.BizOrderListVo;
import com.zenrivia.user.retorfit.BaseResponseList;

/**
 * 企业约车单列表（分页）
 */
public class BizOrderListEntity extends BaseResponseList<BizOrderListVo> {
}

package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.ConsignorVo;
import com.zenrivia.user.retorfit.BaseResponseList;

/**
 * 我的货主（分页）
 */
public class ConsignorEntity extends BaseResponseList<ConsignorVo> {
}

package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.TripVo;
import com.zenrivia.user.retorfit.BaseResponseList;

/**
 * 可开票的行程（分页）
 */
public class TripEntity extends BaseResponseList<TripVo> {
}

package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.CarVo;
import com.zenrivia.user.retorfit.BaseResponseList;

/**
 * 筛选出的车源（分页）
 */
public class CarEntity extends BaseResponseList<CarVo> {
}

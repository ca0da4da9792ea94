package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.StorageVo;
import com.zenrivia.user.retorfit.BaseResponseList;

/**
 * 附近的仓库（分页）
 */
public class StorageEntity extends BaseResponseList<StorageVo> {
}

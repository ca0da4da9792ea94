/*
 * Server reply for one warehouse's details, reusing StorageVo, the same row type the
 * nearby-warehouse list is built from.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.StorageVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 仓库详情
 */
public class StorageDetailEntity extends BaseResponse {
    private StorageVo data;

    public StorageVo getData() {
        return data;
    }
}

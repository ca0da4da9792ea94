/*
 * Server reply with the filter options for searching vehicle sources, held as one SearchCarVo in
 * data.
 */
package com.zenrivia.user.model.entity;

import com.zenrivia.user.model.bean.SearchCarVo;
import com.zenrivia.user.retorfit.BaseResponse;

/**
 * 车源筛选条件
 */
public class SearchTypeEntity extends BaseResponse {
    private SearchCarVo data;

    public SearchCarVo getData() {
        return data;
    }
}

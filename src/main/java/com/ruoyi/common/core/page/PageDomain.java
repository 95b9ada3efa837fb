package com.ruoyi.common.core.page;

import lombok.Data;

/**
 * 分页数据
 */
@Data
public class PageDomain {

    /** 当前页码，从 1 开始 */
    private Integer pageNum;

    /** 每页显示记录数 */
    private Integer pageSize;
}

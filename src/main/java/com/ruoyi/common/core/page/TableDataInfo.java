package com.ruoyi.common.core.page;

import java.util.List;

import lombok.Data;

/**
 * 表格分页数据对象
 */
@Data
public class TableDataInfo {

    /** 消息状态码 */
    private int code;

    /** 消息内容 */
    private String msg;

    /** 列表数据 */
    private List<?> rows;

    /** 总记录数 */
    private long total;
}

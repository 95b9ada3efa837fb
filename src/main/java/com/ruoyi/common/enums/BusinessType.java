package com.ruoyi.common.enums;

/**
 * 业务操作类型
 */
public enum BusinessType {

    /** 新增 */
    INSERT,

    /** 修改 */
    UPDATE
}

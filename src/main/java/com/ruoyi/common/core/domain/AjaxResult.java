package com.ruoyi.common.core.domain;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 操作消息提醒：{code, msg, data}
 */
@Data
@AllArgsConstructor
public class AjaxResult {

    /** 状态码 */
    private int code;

    /** 返回内容 */
    private String msg;

    /** 数据对象 */
    private Object data;
}

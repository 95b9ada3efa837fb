package com.ruoyi.common.core.controller;

import com.ruoyi.common.core.domain.AjaxResult;

/**
 * web层通用数据处理
 */
public class BaseController {

    /**
     * 返回成功消息
     */
    public AjaxResult success() {
        return success(null);
    }

    /**
     * 返回成功数据
     */
    public AjaxResult success(Object data) {
        return new AjaxResult(200, "操作成功", data);
    }

    /**
     * 返回错误消息
     */
    public AjaxResult error(String msg) {
        return new AjaxResult(500, msg, null);
    }
}

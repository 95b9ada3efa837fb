/*
 * Builds AjaxResult replies for controllers: success puts 200 and a fixed message in the body's
 * code and msg fields, error puts 500 with the caller's message and no data.
 */
package com.ruoyi.common.core.controller;

import com.ruoyi.common.core.domain.AjaxResult;

import org.springframework.http.HttpStatus;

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
        return new AjaxResult(HttpStatus.OK.value(), "操作成功", data);
    }

    /**
     * 返回错误消息
     */
    public AjaxResult error(String msg) {
        return new AjaxResult(HttpStatus.INTERNAL_SERVER_ERROR.value(), msg, null);
    }
}

/*
 * Reads paging from the request bound to the current thread, so it works only while a web request
 * is being handled and throws IllegalStateException otherwise.
 */
package com.ruoyi.common.core.page;

import jakarta.servlet.http.HttpServletRequest;

import org.springframework.web.bind.ServletRequestUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 表格数据处理
 */
public class TableSupport {

    /**
     * 从当前请求的 pageNum、pageSize 参数构建分页对象，缺省为第 1 页、每页 10 条
     */
    public static PageDomain buildPageRequest() {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
        PageDomain pageDomain = new PageDomain();
        // A missing parameter, or one that does not parse as an int, falls back to the default:
        // "?pageSize=1" gives page 1 with size 1. Values are not range-checked, so 0 or negatives
        // pass through.
        pageDomain.setPageNum(ServletRequestUtils.getIntParameter(request, "pageNum", 1));
        pageDomain.setPageSize(ServletRequestUtils.getIntParameter(request, "pageSize", 10));
        return pageDomain;
    }
}

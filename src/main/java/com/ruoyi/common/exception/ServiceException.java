/*
 * Unchecked, so service code can throw it without declaring throws clauses.
 */
package com.ruoyi.common.exception;

/**
 * 业务异常
 */
public class ServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ServiceException(String message) {
        super(message);
    }
}

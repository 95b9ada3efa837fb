package com.ruoyi.common.utils.bean;

/**
 * Bean 工具类，属性复制交给 Spring 的 BeanUtils
 */
public class BeanUtils extends org.springframework.beans.BeanUtils {
}

package com.ruoyi.loanpricing.domain.vo;

import java.util.Date;

import lombok.Data;

/**
 * 利率定价流程列表VO
 * <p>
 * 用于返回页面展示的字段子集
 * </p>
 */
@Data
public class LoanPricingWorkflowListVO {

    /**
     * 业务流水号
     */
    private String serialNum;

    /**
     * 客户名称
     */
    private String custName;

    /**
     * 客户类型
     */
    private String custType;

    /**
     * 担保方式
     */
    private String guarType;

    /**
     * 申请金额
     */
    private String applyAmt;

    /**
     * 测算利率
     */
    private String calculateRate;

    /**
     * 执行利率
     */
    private String executeRate;

    /**
     * 提交时间
     */
    private Date createTime;

    /**
     * 客户经理编号
     */
    private String createBy;
}

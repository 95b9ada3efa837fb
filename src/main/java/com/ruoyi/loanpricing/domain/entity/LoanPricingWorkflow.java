package com.ruoyi.loanpricing.domain.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.util.Date;

import lombok.Data;

/**
 * 利率定价流程实体
 */
@Data
public class LoanPricingWorkflow {

    /** 主键，由数据库自增生成 */
    @TableId(type = IdType.AUTO)
    private Long id;

    /** 业务方流水号 */
    private String serialNum;

    /** 业务所在机构代码 */
    private String orgCode;

    /** 模型运行类型 */
    private String runType;

    /** 客户内码 */
    private String custIsn;

    /** 客户类型：个人、企业 */
    private String custType;

    /** 客户名称（密文存储） */
    private String custName;

    /** 证件类型 */
    private String idType;

    /** 证件号码（密文存储） */
    private String idNum;

    /** 担保方式 */
    private String guarType;

    /** 申请金额 */
    private String applyAmt;

    /** 贷款期限 */
    private String loanTerm;

    /** 是否省农担担保贷款 */
    private String isAgriGuar;

    /** 是否绿色贷款 */
    private String isGreenLoan;

    /** 是否科技型企业 */
    private String isTechEnt;

    /** 是否贸易和建筑业企业 */
    private String isTradeConstruction;

    /** 是否有经营佐证 */
    private String bizProof;

    /** 循环功能 */
    private String loanLoop;

    /** 抵质押类型 */
    private String collType;

    /** 抵质押物是否第三方所有 */
    private String collThirdParty;

    /** 模型输出记录ID（个人对应零售输出表，企业对应企业输出表） */
    private Long modelOutputId;

    /** 测算利率：仅在详情返回时设置，不落库 */
    @TableField(exist = false)
    private String loanRate;

    /** 执行利率 */
    private String executeRate;

    /** 创建者 */
    private String createBy;

    /** 创建时间 */
    @TableField(fill = FieldFill.INSERT)
    private Date createTime;

    /** 更新时间 */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Date updateTime;
}

package com.ruoyi.loanpricing.domain.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.util.Date;

import lombok.Data;

/**
 * 企业贷款价格输出字段实体
 */
@Data
public class ModelCorpOutputFields {

    /**
     * The key comes from the database's auto-increment column, so leave id null before insert;
     * MyBatis-Plus writes the generated value back into this field afterwards. Every rate, amount,
     * term and yes/no field below is a String, so this entity does no parsing, rounding or range
     * checking, and keeps each value in whatever text form the caller sets. Any sorting or
     * comparing on these columns is therefore textual, not numeric.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    // ===== 客户信息 =====
    /** 客户编号 */
    private String custIsn;

    /** 客户类型 */
    private String custType;

    /** 担保类型 */
    private String guarType;

    /** 客户名称 */
    private String custName;

    /** 证件类型 */
    private String idType;

    /** 证件号码 */
    private String idNum;

    // ===== 基础利率 =====
    /** 基础贷款利率 */
    private String baseLoanRate;

    // ===== 忠诚度 =====
    /** 是否首贷 */
    private String isFirstLoan;

    /** 忠诚度日 */
    private String faithDay;

    /** 首贷忠诚度利润 */
    private String bpFirstLoan;

    /** 年龄忠诚度利润 */
    private String bpAgeLoan;

    /** 总利润点-忠诚度 */
    private String totalBpLoyalty;

    // ===== 贡献度 =====
    /** 存款平均余额 */
    private String balanceAvg;

    /** 贷款平均余额 */
    private String loanAvg;

    /** 衍生利率 */
    private String derivationRate;

    /** 总利润点-贡献度 */
    private String totalBpContribution;

    // ===== 中间业务 =====
    /** 电子银行 */
    private String midEntConnect;

    /** 银行卡收单 */
    private String midEntEffect;

    /** 代理保险 */
    private String midEntInter;

    /** 贸易金融 */
    private String midEntAccept;

    /** 理财 */
    private String midEntDiscount;

    /** 电费代扣 */
    private String midEntEleDdc;

    /** 水费代扣 */
    private String midEntWaterDdc;

    /** 代缴税 */
    private String midEntTax;

    /** 衍生利率-中间业务 */
    private String bpMid;

    // ===== 工资代发 =====
    /** 代发费 */
    private String payroll;

    /** 贷款日管理债务余额 */
    private String invLoanAmount;

    /** 工资代发衍生利率 */
    private String bpPayroll;

    // ===== 低利润减免 =====
    /** 是否为优质企业 */
    private String isCleanEnt;

    /** 是否有结算账户 */
    private String hasSettleAcct;

    /** 是否农业担保 */
    private String isAgriGuar;

    /** 是否绿色产业 */
    private String isGreenLoan;

    /** 是否高新企业 */
    private String isTechEnt;

    /** 低利润减免 */
    private String bpEntType;

    /** 总利润点-相关方 */
    private String totoalBpRelevance;

    // ===== 上浮因子 =====
    /** 贷款期限（月） */
    private String loanTerm;

    /** 期限上浮 */
    private String bpLoanTerm;

    /** 贷款金额 */
    private String applyAmt;

    /** 金额上浮 */
    private String bpLoanAmount;

    /** 担保类型 */
    private String collType;

    /** 第三方担保方式 */
    private String collThirdParty;

    /** 担保方式上浮 */
    private String bpCollateral;

    /** 灰名单 */
    private String greyCust;

    /** 本金逾期 */
    private String prinOverdue;

    /** 利息逾期 */
    private String interestOverdue;

    /** 信用卡逾期 */
    private String cardOverdue;

    /** 灰名单上浮 */
    private String bpGreyOverdue;

    /** 总利润点-风险 */
    private String totoalBpRisk;

    // ===== 总利润点 =====
    /** 总利润点 */
    private String totalBp;

    /** 建议贷款利率 */
    private String calculateRate;

    /** 创建时间 */
    @TableField(fill = FieldFill.INSERT)
    private Date createTime;
}

/*
 * Request body for starting a corporate loan-pricing workflow, checked with Jakarta Bean
 * Validation when the controller marks it @Validated. Only custIsn, guarType and applyAmt are
 * required; guarType is also limited by regex to the four listed guarantee types. Every value,
 * including the amount, the term and the yes/no flags, is held as a String, so nothing here checks
 * that they are numbers or booleans; for example applyAmt "abc" or isGreenLoan "yes" passes
 * validation. Lombok @Data supplies the accessors the binder and the service use.
 */
package com.ruoyi.loanpricing.domain.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Pattern;

import java.io.Serializable;

import lombok.Data;

/**
 * 企业客户利率定价发起请求 DTO
 * <p>
 * 用于发起企业客户的利率定价流程。
 * 输入客户内码与基础信息，启动企业客户利率定价流程（Corporate Loan Pricing）。
 * </p>
 */
@Data
@Schema(description = "企业客户利率定价发起请求")
public class CorporateLoanPricingCreateDTO implements Serializable {

    /**
     * A fixed version ID for Java serialization; it has to be changed by hand if a field change
     * must break compatibility with older serialized forms.
     */
    private static final long serialVersionUID = 1L;

    /** 客户内码（如：CORP001，必填） */
    @Schema(description = "客户内码", requiredMode = Schema.RequiredMode.REQUIRED, example = "CORP001")
    @NotBlank(message = "客户内码不能为空")
    private String custIsn;

    /** 客户名称（如：测试科技有限公司） */
    @Schema(description = "客户名称", example = "测试科技有限公司")
    private String custName;

    /** 证件类型（如：统一社会信用代码） */
    @Schema(description = "证件类型", example = "统一社会信用代码")
    private String idType;

    /** 证件号码（如：91110000100000000X） */
    @Schema(description = "证件号码", example = "91110000100000000X")
    private String idNum;

    /** 担保方式（如：信用、保证、抵押、质押，必填） */
    @Schema(description = "担保方式", requiredMode = Schema.RequiredMode.REQUIRED, example = "抵押", allowableValues = {"信用", "保证", "抵押", "质押"})
    @NotBlank(message = "担保方式不能为空")
    @Pattern(regexp = "^(信用|保证|抵押|质押)$", message = "担保方式必须是：信用、保证、抵押、质押之一")
    private String guarType;

    /** 申请金额（元，必填） */
    @Schema(description = "申请金额（元）", requiredMode = Schema.RequiredMode.REQUIRED, example = "1000000")
    @NotBlank(message = "申请金额不能为空")
    private String applyAmt;

    /** 贷款期限 */
    @Schema(description = "贷款期限", example = "36")
    private String loanTerm;

    // ======== 企业标识字段 =========
    /** 是否省农担担保贷款 */
    @Schema(description = "省农担担保贷款", example = "false")
    private String isAgriGuar;

    /** 是否绿色贷款 */
    @Schema(description = "绿色贷款", example = "true")
    private String isGreenLoan;

    /** 是否科技型企业 */
    @Schema(description = "科技型企业", example = "true")
    private String isTechEnt;

    /** 是否贸易和建筑业企业标识 */
    @Schema(description = "贸易和建筑业企业标识", example = "false")
    private String isTradeConstruction;

    // ======== 抵质押字段 =========
    /** 抵质押类型 */
    @Schema(description = "抵质押类型", example = "一类")
    private String collType;

    /** 抵质押物是否三方所有 */
    @Schema(description = "抵质押物是否三方所有", example = "false")
    private String collThirdParty;
}

/*
 * Carries the request body for starting a personal-customer rate pricing, with Bean Validation
 * rules on the customer code, guarantee type and amount, and OpenAPI metadata for API docs; Lombok
 * generates the accessors.
 */
package com.ruoyi.loanpricing.domain.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Pattern;

import java.io.Serializable;

import lombok.Data;

/**
 * 个人客户利率定价发起请求DTO
 */
@Data
@Schema(description = "个人客户利率定价发起请求")
public class PersonalLoanPricingCreateDTO implements Serializable {

    private static final long serialVersionUID = 1L;


    @Schema(description = "客户内码", requiredMode = Schema.RequiredMode.REQUIRED, example = "CUST001")
    @NotBlank(message = "客户内码不能为空")
    private String custIsn;

    @Schema(description = "客户名称", example = "张三")
    private String custName;

    @Schema(description = "证件类型", example = "身份证")
    private String idType;

    @Schema(description = "证件号码", example = "110101199001011234")
    private String idNum;

    @Schema(description = "担保方式", requiredMode = Schema.RequiredMode.REQUIRED, example = "信用", allowableValues = {"信用", "保证", "抵押", "质押"})
    @NotBlank(message = "担保方式不能为空")
    @Pattern(regexp = "^(信用|保证|抵押|质押)$", message = "担保方式必须是：信用、保证、抵押、质押之一")
    private String guarType;

    /**
     * Kept as text, so validation only requires it to be non-blank; it is not checked as a number
     * here.
     */
    @Schema(description = "申请金额（元）", requiredMode = Schema.RequiredMode.REQUIRED, example = "500000")
    @NotBlank(message = "申请金额不能为空")
    private String applyAmt;

    /**
     * Flag-like fields are plain strings with no constraint, so any text is accepted.
     */
    @Schema(description = "是否有经营佐证", example = "true")
    private String bizProof;

    @Schema(description = "循环功能", example = "false")
    private String loanLoop;

    @Schema(description = "抵质押类型", example = "一类")
    private String collType;

    @Schema(description = "抵质押物是否第三方所有", example = "false")
    private String collThirdParty;

}

package com.ruoyi.loanpricing.domain.vo;

import com.ruoyi.loanpricing.domain.entity.LoanPricingWorkflow;
import com.ruoyi.loanpricing.domain.entity.ModelCorpOutputFields;
import com.ruoyi.loanpricing.domain.entity.ModelRetailOutputFields;

import lombok.Data;

/**
 * 利率定价流程详情VO（组合对象）
 */
@Data
public class LoanPricingWorkflowVO {
    /**
     * 业务流程
     */
    private LoanPricingWorkflow loanPricingWorkflow;

    /**
     * 零售模型输出字段
     */
    private ModelRetailOutputFields modelRetailOutputFields;

    /**
     * 公司模型输出字段
     */
    private ModelCorpOutputFields modelCorpOutputFields;
}

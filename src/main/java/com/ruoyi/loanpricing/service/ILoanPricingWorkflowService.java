/*
 * Defines the loan pricing workflow operations. Personal and corporate pricing requests are
 * created from their DTOs, and workflows can be listed, paged, fetched by serial number together
 * with their model output, and given an executed rate. The implementation shown encrypts customer
 * names and ID numbers on write and masks them on read.
 */
package com.ruoyi.loanpricing.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.loanpricing.domain.dto.CorporateLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.dto.PersonalLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.entity.LoanPricingWorkflow;
import com.ruoyi.loanpricing.domain.vo.LoanPricingWorkflowListVO;
import com.ruoyi.loanpricing.domain.vo.LoanPricingWorkflowVO;

import java.util.List;

public interface ILoanPricingWorkflowService {

    LoanPricingWorkflow createPersonalLoanPricing(PersonalLoanPricingCreateDTO dto);

    LoanPricingWorkflow createCorporateLoanPricing(CorporateLoanPricingCreateDTO dto);

    List<LoanPricingWorkflow> selectLoanPricingList(LoanPricingWorkflow loanPricingWorkflow);

    IPage<LoanPricingWorkflowListVO> selectLoanPricingPage(Page<LoanPricingWorkflowListVO> page, LoanPricingWorkflow loanPricingWorkflow);

    LoanPricingWorkflowVO selectLoanPricingBySerialNum(String serialNum);

    /**
     * Returns false when no workflow has the given serial number.
     */
    boolean setExecuteRate(String serialNum, String executeRate);

}

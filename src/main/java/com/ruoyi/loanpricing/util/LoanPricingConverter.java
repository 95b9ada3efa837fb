/*
 * Turns personal and corporate loan-pricing create requests into one workflow entity type. Both
 * overloads copy the shared customer, ID, guarantee, amount and collateral fields and stamp a
 * fixed customer-type label; each then adds only its own extra fields.
 */
package com.ruoyi.loanpricing.util;

import com.ruoyi.loanpricing.domain.dto.CorporateLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.dto.PersonalLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.entity.LoanPricingWorkflow;

/**
 * 请求转换工具
 */
public class LoanPricingConverter {

    /**
     * A null dto throws NullPointerException at the first getter. Corporate-only fields such as
     * loanTerm are never set here.
     */
    public static LoanPricingWorkflow toEntity(PersonalLoanPricingCreateDTO dto) {
        LoanPricingWorkflow entity = new LoanPricingWorkflow();
        entity.setCustIsn(dto.getCustIsn());
        // The label comes from which overload runs, not from the request.
        entity.setCustType("个人");
        entity.setCustName(dto.getCustName());
        entity.setIdType(dto.getIdType());
        entity.setIdNum(dto.getIdNum());
        entity.setGuarType(dto.getGuarType());
        entity.setApplyAmt(dto.getApplyAmt());
        entity.setCollType(dto.getCollType());
        entity.setCollThirdParty(dto.getCollThirdParty());
        entity.setBizProof(dto.getBizProof());
        entity.setLoanLoop(dto.getLoanLoop());
        return entity;
    }

    /**
     * Corporate counterpart. It does not set bizProof or loanLoop.
     */
    public static LoanPricingWorkflow toEntity(CorporateLoanPricingCreateDTO dto) {
        LoanPricingWorkflow entity = new LoanPricingWorkflow();
        entity.setCustIsn(dto.getCustIsn());
        entity.setCustType("企业");
        entity.setCustName(dto.getCustName());
        entity.setIdType(dto.getIdType());
        entity.setIdNum(dto.getIdNum());
        entity.setGuarType(dto.getGuarType());
        entity.setApplyAmt(dto.getApplyAmt());
        entity.setCollType(dto.getCollType());
        entity.setCollThirdParty(dto.getCollThirdParty());
        // These four flags and loanTerm are set only on corporate entities.
        entity.setIsAgriGuar(dto.getIsAgriGuar());
        entity.setIsGreenLoan(dto.getIsGreenLoan());
        entity.setIsTechEnt(dto.getIsTechEnt());
        entity.setIsTradeConstruction(dto.getIsTradeConstruction());
        entity.setLoanTerm(dto.getLoanTerm());
        return entity;
    }
}

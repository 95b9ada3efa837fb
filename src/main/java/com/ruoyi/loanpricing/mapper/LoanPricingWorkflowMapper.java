/*
 * MyBatis-Plus mapper for loan pricing workflow rows, adding to the inherited CRUD methods one
 * paged query that returns list view rows.
 */
package com.ruoyi.loanpricing.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.loanpricing.domain.entity.LoanPricingWorkflow;
import com.ruoyi.loanpricing.domain.vo.LoanPricingWorkflowListVO;

import org.apache.ibatis.annotations.Param;

public interface LoanPricingWorkflowMapper extends BaseMapper<LoanPricingWorkflow> {

    /**
     * The filter entity is bound to the statement under the name query, and the page argument
     * carries the pagination.
     */
    IPage<LoanPricingWorkflowListVO> selectWorkflowPageWithRates(Page<?> page, @Param("query") LoanPricingWorkflow loanPricingWorkflow);

}

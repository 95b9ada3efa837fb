/*
 * REST endpoints under /loanPricing/workflow that start personal or corporate loan-pricing
 * workflows, page through them, fetch one by serial number and set its execute rate. Each handler
 * only binds the request, hands it to the injected ILoanPricingWorkflowService and wraps what
 * comes back. Create and update handlers carry @Log, and the two create handlers run bean
 * validation on their DTOs before the service sees them. No state is kept between calls except the
 * shared service reference.
 */
package com.ruoyi.loanpricing.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.common.annotation.Log;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.common.core.page.PageDomain;
import com.ruoyi.common.core.page.TableDataInfo;
import com.ruoyi.common.core.page.TableSupport;
import com.ruoyi.common.enums.BusinessType;
import com.ruoyi.loanpricing.domain.dto.CorporateLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.dto.PersonalLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.entity.LoanPricingWorkflow;
import com.ruoyi.loanpricing.domain.vo.LoanPricingWorkflowListVO;
import com.ruoyi.loanpricing.domain.vo.LoanPricingWorkflowVO;
import com.ruoyi.loanpricing.service.ILoanPricingWorkflowService;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 利率定价流程管理控制器
 * <p>
 * 提供个人客户和企业客户的利率定价流程发起及查询功能。
 * 接口路径前缀：/loanPricing/workflow
 * </p>
 */
@Tag(name = "利率定价流程管理")
@RestController
@RequestMapping("/loanPricing/workflow")
public class LoanPricingWorkflowController extends BaseController {

    /**
     * Every handler calls this single service instance, so any change to its method signatures has
     * to be matched in each handler below.
     */
    @Autowired
    private ILoanPricingWorkflowService loanPricingWorkflowService;

    // ==================== 发起定价流程接口 ====================

    /**
     * 发起个人客户利率定价流程
     * <p>
     * POST /loanPricing/workflow/create/personal
     * </p>
     *
     * @param dto 个人客户定价发起请求
     * @return 定价工作流实例
     */
    @Operation(summary = "发起个人客户利率定价流程", description = "用于个人客户的利率定价流程发起")
    @Log(title = "个人客户利率定价流程", businessType = BusinessType.INSERT)
    @PostMapping("/create/personal")
    public AjaxResult createPersonal(@Validated @RequestBody PersonalLoanPricingCreateDTO dto) {
        // By this point @Validated has already rejected a DTO that breaks its constraints, so the
        // service only ever receives a bound, validated request.
        LoanPricingWorkflow result = loanPricingWorkflowService.createPersonalLoanPricing(dto);
        // The workflow entity the service returns is sent back as-is in the success payload.
        return success(result);
    }

    /**
     * 发起企业客户利率定价流程
     * <p>
     * POST /loanPricing/workflow/create/corporate
     * </p>
     *
     * @param dto 企业客户定价发起请求
     * @return 定价工作流实例
     */
    @Operation(summary = "发起企业客户利率定价流程", description = "用于企业客户的利率定价流程发起")
    @Log(title = "企业客户利率定价流程", businessType = BusinessType.INSERT)
    @PostMapping("/create/corporate")
    public AjaxResult createCorporate(@Validated @RequestBody CorporateLoanPricingCreateDTO dto) {
        // Same flow as the personal endpoint, but it takes the corporate DTO, whose guarantee type
        // must be one of 信用, 保证, 抵押 or 质押.
        LoanPricingWorkflow result = loanPricingWorkflowService.createCorporateLoanPricing(dto);
        return success(result);
    }

    // ==================== 查询接口 ====================

    /**
     * 查询利率定价流程列表
     * <p>
     * GET /loanPricing/workflow/list
     * </p>
     *
     * @param loanPricingWorkflow 查询条件
     * @return 分页结果（简化列表信息）
     */
    @Operation(summary = "查询利率定价流程列表")
    @GetMapping("/list")
    public TableDataInfo list(LoanPricingWorkflow loanPricingWorkflow) {
        // 构建分页对象
        PageDomain pageDomain = TableSupport.buildPageRequest();
        // The MyBatis-Plus Page takes the current page number and the page size, so pageNum 2 with
        // pageSize 10 asks the service for records 11 to 20.
        Page<LoanPricingWorkflowListVO> page = new Page<>(
                pageDomain.getPageNum(),
                pageDomain.getPageSize());

        // 自定义分页查询（返回简化VO）
        IPage<LoanPricingWorkflowListVO> result = loanPricingWorkflowService.selectLoanPricingPage(page, loanPricingWorkflow);

        // 直接构建分页结果
        TableDataInfo rspData = new TableDataInfo();
        // The response is built by hand rather than through a BaseController helper, so the code,
        // message, rows and total all come from the IPage the service filled in.
        rspData.setCode(HttpStatus.OK.value());
        rspData.setMsg("查询成功");
        rspData.setRows(result.getRecords());
        // The total is the overall match count, not the size of this page, which lets the client
        // work out how many pages there are.
        rspData.setTotal(result.getTotal());

        return rspData;
    }

    /**
     * 查询利率定价流程详情
     * <p>
     * GET /loanPricing/workflow/{serialNum}
     * </p>
     *
     * @param serialNum 业务方流水号
     * @return 流程详情
     */
    @Operation(summary = "查询利率定价流程详情")
    @GetMapping("/{serialNum}")
    public AjaxResult getInfo(@Parameter(description = "业务方流水号") @PathVariable("serialNum") String serialNum) {
        // The path segment is the business-side serial number, not a database id.
        LoanPricingWorkflowVO workflow = loanPricingWorkflowService.selectLoanPricingBySerialNum(serialNum);
        // A missing record comes back as an error response with the message 记录不存在 instead of as an
        // empty success.
        if (workflow == null) {
            return error("记录不存在");
        }
        return success(workflow);
    }

    // ==================== 执行利率设定接口 ====================

    /**
     * 设定执行利率
     * <p>
     * PUT /loanPricing/workflow/{serialNum}/executeRate
     * </p>
     *
     * @param serialNum 业务方流水号
     * @param request   包含executeRate字段的请求体
     * @return 操作结果
     */
    @Operation(summary = "设定执行利率")
    @Log(title = "利率定价流程", businessType = BusinessType.UPDATE)
    @PutMapping("/{serialNum}/executeRate")
    public AjaxResult setExecuteRate(
            @Parameter(description = "业务方流水号") @PathVariable("serialNum") String serialNum,
            @RequestBody Map<String, String> request) {
        // The body is a plain map with no validation, so a missing executeRate key reaches the
        // service as null and any non-empty text is passed on unchecked.
        String executeRate = request.get("executeRate");

        boolean success = loanPricingWorkflowService.setExecuteRate(serialNum, executeRate);
        // The service's boolean result is the only signal here: false becomes the generic message
        // 设定失败 with no further detail.
        return success ? success() : error("设定失败");
    }
}

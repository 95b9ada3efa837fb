/*
 * Calls ILoanPricingWorkflowService directly inside the app running on port 18080 and checks
 * results through the mapper and the crypto service. It covers list order after an update,
 * rollback when the model reply reports failure, and crypto round trips. Customer codes carry
 * System.nanoTime so each run's rows stay apart from earlier ones.
 */
package com.ruoyi.loanpricing;

import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.common.utils.http.HttpUtils;
import com.ruoyi.loanpricing.domain.dto.PersonalLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.entity.LoanPricingWorkflow;
import com.ruoyi.loanpricing.mapper.LoanPricingWorkflowMapper;
import com.ruoyi.loanpricing.service.ILoanPricingWorkflowService;
import com.ruoyi.loanpricing.service.SensitiveFieldCryptoService;

import jakarta.annotation.Resource;

import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockStatic;

/**
 * 利率定价流程服务测试：查询列表、模型调用失败回滚与敏感字段加解密
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = "server.port=18080")
class LoanPricingWorkflowServiceTest {

    @Resource
    private ILoanPricingWorkflowService loanPricingWorkflowService;

    @Resource
    private LoanPricingWorkflowMapper loanPricingWorkflowMapper;

    @Resource
    private SensitiveFieldCryptoService sensitiveFieldCryptoService;

    /**
     * Setting an execute rate on the first row after both rows exist makes its update time the
     * newest. The list must then return first before second, so ordering follows update time, not
     * creation.
     */
    @Test
    void selectLoanPricingListFiltersAndPutsNewestUpdateFirst() {
        String prefix = "S" + System.nanoTime();
        String first = loanPricingWorkflowService.createPersonalLoanPricing(personalDto(prefix + "A")).getSerialNum();
        String second = loanPricingWorkflowService.createPersonalLoanPricing(personalDto(prefix + "B")).getSerialNum();
        loanPricingWorkflowService.setExecuteRate(first, "3.10");

        LoanPricingWorkflow query = new LoanPricingWorkflow();
        query.setCustIsn(prefix);
        List<LoanPricingWorkflow> list = loanPricingWorkflowService.selectLoanPricingList(query);
        assertEquals(List.of(first, second), list.stream().map(LoanPricingWorkflow::getSerialNum).toList());
    }

    /**
     * mockStatic replaces doPostFormUrlEncoded only inside the try block and only on this thread,
     * returning a body with code 500. Creation must throw ServiceException.
     */
    @Test
    void failedModelCallRollsBackTheWorkflow() {
        String custIsn = "F" + System.nanoTime();
        try (MockedStatic<HttpUtils> httpUtils = mockStatic(HttpUtils.class)) {
            httpUtils.when(() -> HttpUtils.doPostFormUrlEncoded(any(), any(), any(), any()))
                .thenReturn(JSONObject.of("code", 500, "message", "模型异常"));
            assertThrows(ServiceException.class, () -> loanPricingWorkflowService.createPersonalLoanPricing(personalDto(custIsn)));
        }
        // Checked after the mock is closed: no row may remain for the customer code, so the insert
        // made before the model call is rolled back.
        assertEquals(0, loanPricingWorkflowMapper.selectCount(
            new LambdaQueryWrapper<LoanPricingWorkflow>().eq(LoanPricingWorkflow::getCustIsn, custIsn)));
    }

    @Test
    void cryptoRoundTripsAndRejectsForeignText() {
        String cipherText = sensitiveFieldCryptoService.encrypt("张三");
        assertNotEquals("张三", cipherText);
        assertEquals("张三", sensitiveFieldCryptoService.decrypt(cipherText));
        assertNull(sensitiveFieldCryptoService.decrypt(null));
        // Base64 of raw bytes is valid Base64 but not ciphertext, so only the cipher step can
        // reject it.
        String foreign = Base64.getEncoder().encodeToString("张三".getBytes());
        assertThrows(IllegalArgumentException.class, () -> sensitiveFieldCryptoService.decrypt(foreign));
    }

    /**
     * No ID number is set, so creation through the service must work without one.
     */
    private PersonalLoanPricingCreateDTO personalDto(String custIsn) {
        PersonalLoanPricingCreateDTO dto = new PersonalLoanPricingCreateDTO();
        dto.setCustIsn(custIsn);
        dto.setCustName("张三");
        dto.setGuarType("信用");
        dto.setApplyAmt("500000");
        return dto;
    }
}

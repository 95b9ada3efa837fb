/*
 * Calls the loan pricing endpoints end to end through TestRestTemplate against the app started on
 * port 18080. It then reads rows back through the mappers and decrypts stored fields with
 * SensitiveFieldCryptoService. Each test makes its customer codes unique with System.nanoTime, so
 * rows left by earlier runs never match its filters. The helpers build and post a personal request
 * and return its serial number, look up the stored row, set an execute rate, and call the mock
 * model endpoint.
 */
package com.ruoyi.loanpricing;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.ruoyi.loanpricing.domain.dto.CorporateLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.dto.PersonalLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.entity.LoanPricingWorkflow;
import com.ruoyi.loanpricing.domain.entity.ModelCorpOutputFields;
import com.ruoyi.loanpricing.domain.entity.ModelRetailOutputFields;
import com.ruoyi.loanpricing.mapper.LoanPricingWorkflowMapper;
import com.ruoyi.loanpricing.mapper.ModelCorpOutputFieldsMapper;
import com.ruoyi.loanpricing.mapper.ModelRetailOutputFieldsMapper;
import com.ruoyi.loanpricing.service.SensitiveFieldCryptoService;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 利率定价流程接口测试：通过运行中的程序调用，模型经 HTTP 调用本程序的模拟接口
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = "server.port=18080")
class LoanPricingWorkflowControllerTest {

    @Resource
    private TestRestTemplate restTemplate;

    @Resource
    private LoanPricingWorkflowMapper loanPricingWorkflowMapper;

    @Resource
    private ModelRetailOutputFieldsMapper modelRetailOutputFieldsMapper;

    @Resource
    private ModelCorpOutputFieldsMapper modelCorpOutputFieldsMapper;

    @Resource
    private SensitiveFieldCryptoService sensitiveFieldCryptoService;

    /**
     * The stored name and ID must differ from the plain text yet decrypt back to it. This holds on
     * the workflow row and on the retail output row linked through modelOutputId, whose custType
     * must be 个人.
     */
    @Test
    void createPersonalStoresCiphertextAndLinksRetailOutput() {
        String serialNum = createPersonal("P" + System.nanoTime(), "张三");

        LoanPricingWorkflow stored = storedWorkflow(serialNum);
        assertNotEquals("张三", stored.getCustName());
        assertEquals("张三", sensitiveFieldCryptoService.decrypt(stored.getCustName()));
        assertNotEquals("110101199001011234", stored.getIdNum());
        assertEquals("110101199001011234", sensitiveFieldCryptoService.decrypt(stored.getIdNum()));
        ModelRetailOutputFields output = modelRetailOutputFieldsMapper.selectById(stored.getModelOutputId());
        assertEquals("个人", output.getCustType());
        assertEquals("张三", sensitiveFieldCryptoService.decrypt(output.getCustName()));
        assertEquals("110101199001011234", sensitiveFieldCryptoService.decrypt(output.getIdNum()));
    }

    /**
     * The corporate path must link the workflow row to a corporate output row with custType 企业,
     * with the ID kept encrypted on both rows.
     */
    @Test
    void createCorporateStoresCiphertextAndLinksCorpOutput() {
        CorporateLoanPricingCreateDTO dto = new CorporateLoanPricingCreateDTO();
        dto.setCustIsn("C" + System.nanoTime());
        dto.setCustName("测试科技有限公司");
        dto.setIdNum("91110000100000000X");
        dto.setGuarType("抵押");
        dto.setApplyAmt("1000000");
        JSONObject reply = restTemplate.postForObject("/loanPricing/workflow/create/corporate", dto, JSONObject.class);
        // Success is read from the code field in the JSON body, not from the HTTP status.
        assertEquals(200, reply.getIntValue("code"));

        LoanPricingWorkflow stored = storedWorkflow(reply.getJSONObject("data").getString("serialNum"));
        assertEquals("测试科技有限公司", sensitiveFieldCryptoService.decrypt(stored.getCustName()));
        assertNotEquals("91110000100000000X", stored.getIdNum());
        ModelCorpOutputFields output = modelCorpOutputFieldsMapper.selectById(stored.getModelOutputId());
        assertEquals("企业", output.getCustType());
        assertEquals("91110000100000000X", sensitiveFieldCryptoService.decrypt(output.getIdNum()));
    }

    /**
     * An unknown guarantee type must give HTTP 400 with the validation message in the body. The
     * count on the unique customer code then proves that nothing was inserted.
     */
    @Test
    void invalidBodyIsRejectedWithItsMessageAndStoresNothing() {
        String custIsn = "R" + System.nanoTime();
        PersonalLoanPricingCreateDTO dto = personalDto(custIsn, "张三");
        dto.setGuarType("房产");
        ResponseEntity<String> reply = restTemplate.postForEntity("/loanPricing/workflow/create/personal", dto, String.class);
        assertEquals(HttpStatus.BAD_REQUEST, reply.getStatusCode());
        assertTrue(reply.getBody().contains("担保方式必须是：信用、保证、抵押、质押之一"));

        assertEquals(0, loanPricingWorkflowMapper.selectCount(
            new LambdaQueryWrapper<LoanPricingWorkflow>().eq(LoanPricingWorkflow::getCustIsn, custIsn)));
    }

    /**
     * Two rows share a prefix, and filtering on the bare prefix must return both, so custIsn is
     * expected to match by prefix.
     */
    @Test
    void listMasksNamesCarriesRatesPagesAndFilters() {
        String prefix = "L" + System.nanoTime();
        createPersonal(prefix + "A", "张三丰");
        String second = createPersonal(prefix + "B", "李四光");

        // With pageSize 1 the total stays 2 but only one row comes back. That row must be the
        // later one, 李四光 masked to 李**, with calculateRate 3.20.
        JSONObject page = restTemplate.getForObject("/loanPricing/workflow/list?custIsn={c}&pageSize=1", JSONObject.class, prefix);
        assertEquals(2, page.getIntValue("total"));
        JSONArray rows = page.getJSONArray("rows");
        assertEquals(1, rows.size());
        assertEquals("李**", rows.getJSONObject(0).getString("custName"));
        assertEquals("3.20", rows.getJSONObject(0).getString("calculateRate"));

        // The full customer code of the second row narrows the result to that single row.
        JSONObject filtered = restTemplate.getForObject("/loanPricing/workflow/list?custIsn={c}", JSONObject.class, prefix + "B");
        assertEquals(1, filtered.getIntValue("total"));
        assertEquals(second, filtered.getJSONArray("rows").getJSONObject(0).getString("serialNum"));
    }

    /**
     * For the detail view, 张三 must mask to 张* and the ID to 1101********1234 in both the workflow
     * section and the retail output section.
     */
    @Test
    void detailMasksWorkflowAndModelOutputAndCarriesLoanRate() {
        String serialNum = createPersonal("D" + System.nanoTime(), "张三");

        JSONObject data = restTemplate.getForObject("/loanPricing/workflow/{s}", JSONObject.class, serialNum).getJSONObject("data");
        JSONObject workflow = data.getJSONObject("loanPricingWorkflow");
        JSONObject output = data.getJSONObject("modelRetailOutputFields");
        assertEquals("张*", workflow.getString("custName"));
        assertEquals("1101********1234", workflow.getString("idNum"));
        assertEquals("张*", output.getString("custName"));
        assertEquals("1101********1234", output.getString("idNum"));
        // The workflow's loanRate, which is not stored, must equal the output's calculateRate.
        assertEquals(output.getString("calculateRate"), workflow.getString("loanRate"));

        // An unknown serial number must yield msg 记录不存在.
        assertEquals("记录不存在", restTemplate.getForObject("/loanPricing/workflow/none", JSONObject.class).getString("msg"));
    }

    /**
     * An execute rate set with PUT must then appear both in the detail view and in the list row,
     * and an unknown serial number must give msg 设定失败.
     */
    @Test
    void executeRateIsStoredAndShown() {
        String custIsn = "E" + System.nanoTime();
        String serialNum = createPersonal(custIsn, "张三");

        assertEquals(200, putExecuteRate(serialNum).getIntValue("code"));
        JSONObject detail = restTemplate.getForObject("/loanPricing/workflow/{s}", JSONObject.class, serialNum);
        assertEquals("3.30", detail.getJSONObject("data").getJSONObject("loanPricingWorkflow").getString("executeRate"));
        JSONObject list = restTemplate.getForObject("/loanPricing/workflow/list?custIsn={c}", JSONObject.class, custIsn);
        assertEquals("3.30", list.getJSONArray("rows").getJSONObject(0).getString("executeRate"));

        assertEquals("设定失败", putExecuteRate("none").getString("msg"));
    }

    /**
     * custType 个人 must return retail fields such as midPerCard, and 企业 must return corporate
     * fields such as midEntTax. Leaving custType out must also give the corporate reply.
     */
    @Test
    void mockModelAnswersWithTheFileForTheCustType() {
        JSONObject retail = invokeMockModel("个人").getJSONObject("mappingOutputFields");
        assertEquals("个人", retail.getString("custType"));
        assertTrue(retail.containsKey("midPerCard"));

        JSONObject corp = invokeMockModel("企业").getJSONObject("mappingOutputFields");
        assertEquals("企业", corp.getString("custType"));
        assertTrue(corp.containsKey("midEntTax"));

        assertEquals("企业", invokeMockModel(null).getJSONObject("mappingOutputFields").getString("custType"));
    }

    /**
     * The generated OpenAPI document must list all six paths, which covers both the workflow
     * controller and the mock model controller.
     */
    @Test
    void apiDocsListBothControllers() {
        JSONObject paths = restTemplate.getForObject("/v3/api-docs", JSONObject.class).getJSONObject("paths");
        assertTrue(paths.keySet().containsAll(List.of(
            "/loanPricing/workflow/create/personal", "/loanPricing/workflow/create/corporate",
            "/loanPricing/workflow/list", "/loanPricing/workflow/{serialNum}",
            "/loanPricing/workflow/{serialNum}/executeRate", "/rate/pricing/mock/invokeModel")));
    }

    /**
     * Fixes the ID number, guarantee type 信用 and amount 500000, so callers vary only the customer
     * code and the name.
     */
    private PersonalLoanPricingCreateDTO personalDto(String custIsn, String custName) {
        PersonalLoanPricingCreateDTO dto = new PersonalLoanPricingCreateDTO();
        dto.setCustIsn(custIsn);
        dto.setCustName(custName);
        dto.setIdNum("110101199001011234");
        dto.setGuarType("信用");
        dto.setApplyAmt("500000");
        return dto;
    }

    /**
     * Fails the test unless the body code is 200, then returns the serialNum found under data.
     */
    private String createPersonal(String custIsn, String custName) {
        JSONObject reply = restTemplate.postForObject("/loanPricing/workflow/create/personal", personalDto(custIsn, custName), JSONObject.class);
        assertEquals(200, reply.getIntValue("code"));
        return reply.getJSONObject("data").getString("serialNum");
    }

    /**
     * Every created row is expected to carry modelOutputId, the link to its model output row.
     */
    private LoanPricingWorkflow storedWorkflow(String serialNum) {
        LoanPricingWorkflow stored = loanPricingWorkflowMapper.selectOne(
            new LambdaQueryWrapper<LoanPricingWorkflow>().eq(LoanPricingWorkflow::getSerialNum, serialNum));
        assertNotNull(stored.getModelOutputId());
        return stored;
    }

    /**
     * Uses exchange because TestRestTemplate's put returns no body, and the body's msg is needed.
     */
    private JSONObject putExecuteRate(String serialNum) {
        HttpEntity<Map<String, String>> body = new HttpEntity<>(Map.of("executeRate", "3.30"));
        return restTemplate.exchange("/loanPricing/workflow/{s}/executeRate", HttpMethod.PUT, body, JSONObject.class, serialNum).getBody();
    }

    /**
     * A MultiValueMap body is sent form-encoded. Omitting custType when null lets the test check
     * the endpoint's default.
     */
    private JSONObject invokeMockModel(String custType) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        if (custType != null) {
            form.add("custType", custType);
        }
        JSONObject reply = restTemplate.postForObject("/rate/pricing/mock/invokeModel", form, JSONObject.class);
        // The mock reports success with code 10000, not 200.
        assertEquals(10000, reply.getIntValue("code"));
        return reply.getJSONObject("data");
    }
}

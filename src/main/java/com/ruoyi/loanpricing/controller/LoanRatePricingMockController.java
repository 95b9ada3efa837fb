/*
 * A test endpoint that returns a canned rate-calculation result instead of calling a model. It
 * picks one of two JSON files on the classpath by customer type, parses the file and returns the
 * tree in an AjaxResult with code 10000.
 */
package com.ruoyi.loanpricing.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ruoyi.common.annotation.Anonymous;
import com.ruoyi.common.core.controller.BaseController;
import com.ruoyi.common.core.domain.AjaxResult;
import com.ruoyi.loanpricing.domain.dto.ModelInvokeDTO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.InputStream;

import org.springframework.core.io.ClassPathResource;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *  测算接口
 *
 */
@Tag(name = "测算测试接口")
@RestController
@RequestMapping("/rate/pricing/mock")
public class LoanRatePricingMockController extends BaseController {

    @Anonymous
    @Operation(summary = "调用模型获取测算利率")
    @PostMapping("/invokeModel")
    public AjaxResult invokeModel(ModelInvokeDTO modelInvokeDTO) {
        // There is no @RequestBody on the parameter, so the DTO is bound from request parameters
        // or form fields rather than from a JSON body.
        ObjectNode jsonNodes;
        // Only the exact value "个人" selects the retail file. Every other custType, or none, gets
        // the corporate file.
        if("个人".equals(modelInvokeDTO.getCustType())){
            jsonNodes = loadJsonFromResource("data/retail_output.json");
        }else {
            jsonNodes = loadJsonFromResource("data/corp_output.json");
        }
        // The code 10000 is set explicitly in place of the default success code, so callers must
        // check for 10000.
        return new AjaxResult(10000,"success",jsonNodes);
    }

    /**
     * The file is read and parsed again on every call, so edits to it show up on the next request
     * with no caching involved.
     */
    private ObjectNode loadJsonFromResource(String resourcePath) {
        ClassPathResource classPathResource = new ClassPathResource(resourcePath);

        // Try-with-resources closes the stream whether parsing succeeds or fails.
        try (InputStream inputStream = classPathResource.getInputStream()) {
            ObjectMapper objectMapper = new ObjectMapper();
            // Reading into ObjectNode needs the file's root to be a JSON object, so a file whose
            // root is an array fails here.
            return objectMapper.readValue(inputStream, ObjectNode.class);
        } catch (Exception e) {
            // A missing file, unreadable JSON or a root of the wrong type each become an unchecked
            // RuntimeException instead of an error response.
            throw new RuntimeException(e);
        }
    }
}

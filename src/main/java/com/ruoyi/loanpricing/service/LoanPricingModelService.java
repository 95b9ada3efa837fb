/*
 * Runs the pricing model for a stored workflow and saves the result. invokeModelAsync reloads the
 * workflow by id, decrypts its name and ID number, copies it into a model request and sends it
 * through ModelService. The output fields are parsed into the retail or corporate output entity by
 * customer type. Their name and ID number are encrypted again, the row is inserted, and its new id
 * is written back to the workflow as modelOutputId.
 */
package com.ruoyi.loanpricing.service;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.ruoyi.common.utils.bean.BeanUtils;
import com.ruoyi.loanpricing.domain.dto.ModelInvokeDTO;
import com.ruoyi.loanpricing.domain.entity.LoanPricingWorkflow;
import com.ruoyi.loanpricing.domain.entity.ModelCorpOutputFields;
import com.ruoyi.loanpricing.domain.entity.ModelRetailOutputFields;
import com.ruoyi.loanpricing.mapper.LoanPricingWorkflowMapper;
import com.ruoyi.loanpricing.mapper.ModelCorpOutputFieldsMapper;
import com.ruoyi.loanpricing.mapper.ModelRetailOutputFieldsMapper;

import jakarta.annotation.Resource;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@EnableAsync
public class LoanPricingModelService {

    @Resource
    private ModelService modelService;

    @Resource
    private LoanPricingWorkflowMapper loanPricingWorkflowMapper;

    @Resource
    private ModelRetailOutputFieldsMapper modelRetailOutputFieldsMapper;

    @Resource
    private ModelCorpOutputFieldsMapper modelCorpOutputFieldsMapper;

    @Resource
    private SensitiveFieldCryptoService sensitiveFieldCryptoService;

    public void invokeModelAsync(Long workflowId) {

        LoanPricingWorkflow loanPricingWorkflow = loanPricingWorkflowMapper.selectById(workflowId);

        // A missing workflow is only logged; no model is called and nothing is stored.
        if (Objects.isNull(loanPricingWorkflow)) {
            log.error("未找到对应的流程信息，未调用模型服务");
            return;
        }

        // Stored rows hold these fields encrypted, so they are decrypted for the model. A decrypt
        // failure is logged and rethrown, which stops the call.
        try {
            loanPricingWorkflow.setCustName(sensitiveFieldCryptoService.decrypt(loanPricingWorkflow.getCustName()));
            loanPricingWorkflow.setIdNum(sensitiveFieldCryptoService.decrypt(loanPricingWorkflow.getIdNum()));
        } catch (RuntimeException ex) {
            log.error("贷款定价模型调用前敏感字段解密失败", ex);
            throw ex;
        }

        ModelInvokeDTO modelInvokeDTO = new ModelInvokeDTO();
        // Properties are copied by matching names, so only the workflow fields that ModelInvokeDTO
        // also declares reach the model.
        BeanUtils.copyProperties(loanPricingWorkflow, modelInvokeDTO);
        JSONObject response = modelService.invokeModel(modelInvokeDTO);

        // custType must be non-null. Any value other than 个人 or 企业 stores no output and leaves
        // modelOutputId unset.
        if (loanPricingWorkflow.getCustType().equals("个人")) {
            ModelRetailOutputFields modelRetailOutputFields = JSON.parseObject(response.toJSONString(), ModelRetailOutputFields.class);
            // Name and ID number are encrypted again before insert, so output rows are stored the
            // same way as workflow rows.
            modelRetailOutputFields.setCustName(sensitiveFieldCryptoService.encrypt(modelRetailOutputFields.getCustName()));
            modelRetailOutputFields.setIdNum(sensitiveFieldCryptoService.encrypt(modelRetailOutputFields.getIdNum()));
            modelRetailOutputFieldsMapper.insert(modelRetailOutputFields);
            log.info("个人模型调用成功");
            // 更新流程信息
            LoanPricingWorkflow workflowToUpdate = new LoanPricingWorkflow();
            workflowToUpdate.setId(loanPricingWorkflow.getId());
            workflowToUpdate.setModelOutputId(modelRetailOutputFields.getId());
            loanPricingWorkflowMapper.updateById(workflowToUpdate);
            log.info("更新流程信息成功");
            return;
        }

        if (loanPricingWorkflow.getCustType().equals("企业")) {
            ModelCorpOutputFields modelCorpOutputFields = JSON.parseObject(response.toJSONString(), ModelCorpOutputFields.class);
            modelCorpOutputFields.setCustName(sensitiveFieldCryptoService.encrypt(modelCorpOutputFields.getCustName()));
            modelCorpOutputFields.setIdNum(sensitiveFieldCryptoService.encrypt(modelCorpOutputFields.getIdNum()));
            modelCorpOutputFieldsMapper.insert(modelCorpOutputFields);
            log.info("企业模型调用成功");
            // 更新流程信息
            LoanPricingWorkflow workflowToUpdate = new LoanPricingWorkflow();
            workflowToUpdate.setId(loanPricingWorkflow.getId());
            workflowToUpdate.setModelOutputId(modelCorpOutputFields.getId());
            loanPricingWorkflowMapper.updateById(workflowToUpdate);
            log.info("更新流程信息成功");
        }

    }

}

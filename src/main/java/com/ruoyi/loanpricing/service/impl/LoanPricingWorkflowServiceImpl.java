/*
 * Creates, lists and reads loan pricing workflows. Both create paths convert their DTO to a
 * workflow entity and share createLoanPricing. That method stamps a serial number, fills defaults,
 * encrypts the customer name and ID number, inserts the row, then runs the model inside the same
 * transaction. The paged and detail reads decrypt and mask those fields before returning, and the
 * detail read also attaches the model output that matches the customer type.
 */
package com.ruoyi.loanpricing.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.loanpricing.domain.dto.CorporateLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.dto.PersonalLoanPricingCreateDTO;
import com.ruoyi.loanpricing.domain.entity.LoanPricingWorkflow;
import com.ruoyi.loanpricing.domain.entity.ModelCorpOutputFields;
import com.ruoyi.loanpricing.domain.entity.ModelRetailOutputFields;
import com.ruoyi.loanpricing.domain.vo.LoanPricingWorkflowListVO;
import com.ruoyi.loanpricing.domain.vo.LoanPricingWorkflowVO;
import com.ruoyi.loanpricing.mapper.LoanPricingWorkflowMapper;
import com.ruoyi.loanpricing.mapper.ModelCorpOutputFieldsMapper;
import com.ruoyi.loanpricing.mapper.ModelRetailOutputFieldsMapper;
import com.ruoyi.loanpricing.service.ILoanPricingWorkflowService;
import com.ruoyi.loanpricing.service.LoanPricingModelService;
import com.ruoyi.loanpricing.service.LoanPricingSensitiveDisplayService;
import com.ruoyi.loanpricing.service.SensitiveFieldCryptoService;
import com.ruoyi.loanpricing.util.LoanPricingConverter;

import jakarta.annotation.Resource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
public class LoanPricingWorkflowServiceImpl implements ILoanPricingWorkflowService {

    @Resource
    private LoanPricingWorkflowMapper loanPricingWorkflowMapper;

    @Resource
    private LoanPricingModelService loanPricingModelService;

    @Resource
    private ModelRetailOutputFieldsMapper modelRetailOutputFieldsMapper;

    @Resource
    private ModelCorpOutputFieldsMapper modelCorpOutputFieldsMapper;

    @Resource
    private SensitiveFieldCryptoService sensitiveFieldCryptoService;

    @Resource
    private LoanPricingSensitiveDisplayService loanPricingSensitiveDisplayService;

    /**
     * This method is not part of the interface. The public create methods call it directly, so it
     * runs inside their transaction, and with rollbackFor = Exception.class a failed model call
     * undoes the insert.
     */
    @Transactional(rollbackFor = Exception.class)
    public LoanPricingWorkflow createLoanPricing(LoanPricingWorkflow loanPricingWorkflow) {
        // The serial number is the current time to the millisecond, as 17 digits. Detail and
        // execute-rate calls later use it as the lookup key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String serialNum = sdf.format(new Date());
        loanPricingWorkflow.setSerialNum(serialNum);
        // A blank org code or run type falls back to a fixed default.
        if (!StringUtils.hasText(loanPricingWorkflow.getOrgCode())) {
            loanPricingWorkflow.setOrgCode("892000");
        }
        if (!StringUtils.hasText(loanPricingWorkflow.getRunType())) {
            loanPricingWorkflow.setRunType("1");
        }
        // Encryption happens before the insert, so the table receives only encrypted values;
        // invokeModelAsync decrypts them again from the stored row.
        loanPricingWorkflow.setCustName(sensitiveFieldCryptoService.encrypt(loanPricingWorkflow.getCustName()));
        loanPricingWorkflow.setIdNum(sensitiveFieldCryptoService.encrypt(loanPricingWorkflow.getIdNum()));
        loanPricingWorkflowMapper.insert(loanPricingWorkflow);
        // Must follow the insert, which fills in the generated id that the model service uses to
        // reload the row.
        loanPricingModelService.invokeModelAsync(loanPricingWorkflow.getId());
        // The returned entity still holds the encrypted name and ID number.
        return loanPricingWorkflow;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public LoanPricingWorkflow createPersonalLoanPricing(PersonalLoanPricingCreateDTO dto) {
        LoanPricingWorkflow entity = LoanPricingConverter.toEntity(dto);
        return createLoanPricing(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public LoanPricingWorkflow createCorporateLoanPricing(CorporateLoanPricingCreateDTO dto) {
        LoanPricingWorkflow entity = LoanPricingConverter.toEntity(dto);
        return createLoanPricing(entity);
    }

    @Override
    public List<LoanPricingWorkflow> selectLoanPricingList(LoanPricingWorkflow loanPricingWorkflow) {
        // Unlike the paged and detail reads, these rows come back with name and ID number still
        // encrypted.
        LambdaQueryWrapper<LoanPricingWorkflow> wrapper = buildQueryWrapper(loanPricingWorkflow);
        wrapper.orderByDesc(LoanPricingWorkflow::getUpdateTime);
        return loanPricingWorkflowMapper.selectList(wrapper);
    }

    @Override
    public IPage<LoanPricingWorkflowListVO> selectLoanPricingPage(Page<LoanPricingWorkflowListVO> page, LoanPricingWorkflow loanPricingWorkflow) {
        // Only custName is decrypted and masked on each page row; all other fields are returned as
        // the query produced them.
        IPage<LoanPricingWorkflowListVO> pageResult = loanPricingWorkflowMapper.selectWorkflowPageWithRates(page, loanPricingWorkflow);
        pageResult.getRecords().forEach(row -> row.setCustName(
            loanPricingSensitiveDisplayService.maskCustName(sensitiveFieldCryptoService.decrypt(row.getCustName()))));
        return pageResult;
    }

    @Override
    public LoanPricingWorkflowVO selectLoanPricingBySerialNum(String serialNum) {
        LoanPricingWorkflowVO loanPricingWorkflowVO = new LoanPricingWorkflowVO();
        LambdaQueryWrapper<LoanPricingWorkflow> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(LoanPricingWorkflow::getSerialNum, serialNum);
        LoanPricingWorkflow loanPricingWorkflow = loanPricingWorkflowMapper.selectOne(wrapper);
        // No match returns null rather than an empty VO.
        if (loanPricingWorkflow == null) {
            return null;
        }
        // The fetched entity changes only in memory: its name and ID number are replaced by masked
        // plain text, and nothing is written back.
        String plainCustName = sensitiveFieldCryptoService.decrypt(loanPricingWorkflow.getCustName());
        String plainIdNum = sensitiveFieldCryptoService.decrypt(loanPricingWorkflow.getIdNum());
        loanPricingWorkflow.setCustName(loanPricingSensitiveDisplayService.maskCustName(plainCustName));
        loanPricingWorkflow.setIdNum(loanPricingSensitiveDisplayService.maskIdNum(plainIdNum));
        loanPricingWorkflowVO.setLoanPricingWorkflow(loanPricingWorkflow);
        // modelOutputId is set only after a model run has stored its output, so a workflow without
        // it returns no model output.
        if (Objects.nonNull(loanPricingWorkflow.getModelOutputId())) {
            if (loanPricingWorkflow.getCustType().equals("个人")) {
                ModelRetailOutputFields modelRetailOutputFields = modelRetailOutputFieldsMapper.selectById(loanPricingWorkflow.getModelOutputId());
                if (Objects.nonNull(modelRetailOutputFields)) {
                    // Model output names and IDs are stored encrypted; they are decrypted and masked.
                    maskModelRetailOutputBasicInfo(modelRetailOutputFields);
                    // loanRate on the returned workflow comes from the model's calculateRate,
                    // replacing the value the row held.
                    loanPricingWorkflow.setLoanRate(modelRetailOutputFields.getCalculateRate());
                }
                // Set even when the output row is not found, which leaves this field null.
                loanPricingWorkflowVO.setModelRetailOutputFields(modelRetailOutputFields);
            }
            if (loanPricingWorkflow.getCustType().equals("企业")) {
                ModelCorpOutputFields modelCorpOutputFields = modelCorpOutputFieldsMapper.selectById(loanPricingWorkflow.getModelOutputId());
                if (Objects.nonNull(modelCorpOutputFields)) {
                    maskModelCorpOutputBasicInfo(modelCorpOutputFields);
                    loanPricingWorkflow.setLoanRate(modelCorpOutputFields.getCalculateRate());
                }
                loanPricingWorkflowVO.setModelCorpOutputFields(modelCorpOutputFields);
            }
        }
        return loanPricingWorkflowVO;
    }

    /**
     * Adds a contains-match (like) condition for each of createBy, custIsn and orgCode that has
     * text. When none has text, the wrapper matches every row.
     */
    private LambdaQueryWrapper<LoanPricingWorkflow> buildQueryWrapper(LoanPricingWorkflow loanPricingWorkflow) {
        LambdaQueryWrapper<LoanPricingWorkflow> wrapper = new LambdaQueryWrapper<>();
        if (StringUtils.hasText(loanPricingWorkflow.getCreateBy())) {
            wrapper.like(LoanPricingWorkflow::getCreateBy, loanPricingWorkflow.getCreateBy());
        }
        if (StringUtils.hasText(loanPricingWorkflow.getCustIsn())) {
            wrapper.like(LoanPricingWorkflow::getCustIsn, loanPricingWorkflow.getCustIsn());
        }
        if (StringUtils.hasText(loanPricingWorkflow.getOrgCode())) {
            wrapper.like(LoanPricingWorkflow::getOrgCode, loanPricingWorkflow.getOrgCode());
        }
        return wrapper;
    }

    /**
     * 对个人模型输出中的客户敏感基础信息进行脱敏。
     */
    private void maskModelRetailOutputBasicInfo(ModelRetailOutputFields modelRetailOutputFields) {
        // Output rows hold an encrypted name and ID number, so each is decrypted first and then
        // masked for display.
        modelRetailOutputFields.setCustName(loanPricingSensitiveDisplayService.maskCustName(sensitiveFieldCryptoService.decrypt(modelRetailOutputFields.getCustName())));
        modelRetailOutputFields.setIdNum(loanPricingSensitiveDisplayService.maskIdNum(sensitiveFieldCryptoService.decrypt(modelRetailOutputFields.getIdNum())));
    }

    /**
     * 对企业模型输出中的客户敏感基础信息进行脱敏。
     */
    private void maskModelCorpOutputBasicInfo(ModelCorpOutputFields modelCorpOutputFields) {
        modelCorpOutputFields.setCustName(loanPricingSensitiveDisplayService.maskCustName(sensitiveFieldCryptoService.decrypt(modelCorpOutputFields.getCustName())));
        modelCorpOutputFields.setIdNum(loanPricingSensitiveDisplayService.maskIdNum(sensitiveFieldCryptoService.decrypt(modelCorpOutputFields.getIdNum())));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean setExecuteRate(String serialNum, String executeRate) {
        LambdaQueryWrapper<LoanPricingWorkflow> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(LoanPricingWorkflow::getSerialNum, serialNum);
        // Loads the full row so updateById writes it back with the new executeRate; the stored
        // encrypted fields are written back unchanged.
        LoanPricingWorkflow workflow = loanPricingWorkflowMapper.selectOne(wrapper);
        if (workflow == null) {
            return false;
        }
        workflow.setExecuteRate(executeRate);
        int result = loanPricingWorkflowMapper.updateById(workflow);
        // True only when a row was updated; an unknown serial number returns false earlier without
        // any update.
        return result > 0;
    }


}

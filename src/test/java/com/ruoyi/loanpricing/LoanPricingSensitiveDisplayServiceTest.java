/*
 * Checks the masking service by example, without a Spring context. Names keep a few leading
 * characters, or a single character stays whole. ID numbers keep a prefix and a suffix, and a
 * five-character ID is masked completely.
 */
package com.ruoyi.loanpricing;

import com.ruoyi.loanpricing.service.LoanPricingSensitiveDisplayService;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * 敏感信息脱敏规则测试
 */
class LoanPricingSensitiveDisplayServiceTest {

    private final LoanPricingSensitiveDisplayService service = new LoanPricingSensitiveDisplayService();

    @Test
    void maskCustName() {
        assertEquals("测试****公司", service.maskCustName("测试科技有限公司"));
        assertEquals("张", service.maskCustName("张"));
        assertEquals("张**", service.maskCustName("张三丰"));
    }

    @Test
    void maskIdNum() {
        // The number of stars need not match the hidden length: this eighteen-character ID becomes
        // sixteen characters.
        assertEquals("1101********1234", service.maskIdNum("110101199001011234"));
        assertEquals("91*************00X", service.maskIdNum("91110000100000000X"));
        assertEquals("E1****678", service.maskIdNum("E12345678"));
        assertEquals("*****", service.maskIdNum("A1234"));
    }
}

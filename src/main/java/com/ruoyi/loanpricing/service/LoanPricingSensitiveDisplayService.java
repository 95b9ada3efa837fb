/*
 * Masks customer names and ID numbers for display, choosing the pattern from each string's content
 * and length.
 */
package com.ruoyi.loanpricing.service;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class LoanPricingSensitiveDisplayService {

    /**
     * 对客户名称脱敏显示。
     */
    public String maskCustName(String custName) {
        if (!StringUtils.hasText(custName)) {
            return custName;
        }
        // Company names longer than 4 characters keep two characters at each end, so a 6-character
        // name gets 2 stars in the middle. Company names of 4 or fewer characters fall through to
        // the first-character rule.
        if (custName.contains("公司") && custName.length() > 4) {
            return custName.substring(0, 2)
                + "*".repeat(custName.length() - 4)
                + custName.substring(custName.length() - 2);
        }
        if (custName.length() == 1) {
            return custName;
        }
        // Other names keep only their first character, so a 3-character name becomes that
        // character plus 2 stars.
        return custName.substring(0, 1) + "*".repeat(custName.length() - 1);
    }

    /**
     * 对证件号码脱敏显示。
     */
    public String maskIdNum(String idNum) {
        if (!StringUtils.hasText(idNum)) {
            return idNum;
        }
        // 企业统一社会信用代码使用固定脱敏展示
        if (idNum.startsWith("91") && idNum.length() == 18) {
            return idNum.substring(0, 2) + "*".repeat(13) + idNum.substring(idNum.length() - 3);
        }
        // 身份证号码保留前 4 位和后 4 位
        if (idNum.matches("\\d{17}[\\dXx]")) {
            // This check runs after the 91 rule, so an all-digit 18-character value starting with
            // 91 gets the credit-code pattern. The 8 fixed stars shorten an 18-character input to
            // 16 characters.
            return idNum.substring(0, 4) + "*".repeat(8) + idNum.substring(idNum.length() - 4);
        }
        // 其他证件类型保守脱敏
        if (idNum.length() > 5) {
            // Keeps the first 2 and last 3 characters at the original length; an 8-character value
            // gives 2 characters, 3 stars, then 3 characters.
            return idNum.substring(0, 2) + "*".repeat(idNum.length() - 5) + idNum.substring(idNum.length() - 3);
        }
        // Values of 1 to 5 characters become all stars.
        return "*".repeat(idNum.length());
    }
}

package com.ruoyi.loanpricing.domain.dto;

import lombok.Data;

/**
 * 模型调用入参 DTO
 */
@Data
public class ModelInvokeDTO {

    /** 业务流水号(必填) */
    private String serialNum;

    /** 业务所在机构代码(必填) */
    private String orgCode;

    /** 模型运行类型(必填): 1正常申请 3中止放款 4止付解冻 */
    private String runType = "1";

    /** 客户编号(必填) */
    private String custIsn;

    /** 客户类型(必填): 01个人 02企业 */
    private String custType;

    /** 担保方式(必填): 10信用 11抵押 12质押 13保证 14保证金 15低风险 */
    private String guarType;

    /** 信鑫贷商户等级快速封顶模型参数(选填) */
    private String midPerQuickPay;

    /** 信鑫贷商户等级模型-个人电费参数(选填) */
    private String midPerEleDdc;

    /** 信鑫贷商户等级模型-企业电费参数(选填) */
    private String midEntEleDdc;

    /** 信鑫贷商户等级模型-企业用水参数(选填) */
    private String midEntWaterDdc;

    /** 申请金额(必填) */
    private String applyAmt;

    /** 是否存在明显不诚信记录(选填): 0不是 1是 */
    private String isCleanEnt;

    /** 是否有在本行开立基本户或主要收支账户(选填): 0是 1不是 */
    private String hasSettleAcct;

    /** 是否工信部等四部委认定上年度国家级专精特新“小巨人”企业(选填): 0否 1是 */
    private String isManufacturing;

    /** 是否符合省级"惠农e贷"、金普新区"惠农贷"情形(选填): 0否 1是 */
    private String isAgriGuar;

    /** 是否税务A级企业(选填): 0否 1是 */
    private String isTaxA;

    /** 是否地方主导产业龙头企业(选填): 0否 1是 */
    private String isAgriLeading;

    /** 是否有行内普惠金融服务经验(选填): 0否 1是 */
    private String isInclusiveFinance;

    /** 贷款用途(选填): 011建筑工程 012传统生产经营 013五项合规 014科创贷 */
    private String loanPurpose;

    /** 业务证明材料(选填): 011纳入支持的PPP或基建项目库入库证明 012取得省部级以上政府部门颁发许可证照 013大型企业上游核心供应商证明 */
    private String bizProof;

    /** 抵(质)押类型(选填): 10存单 11国债 12银承 13商承 14保函 15省级机关企事业单位保函 99其他 */
    private String collType;

    /** 抵(质)押品提供方是否为第三方(选填): 0否 1是 */
    private String collThirdParty;

    /** 主体名称(选填): 水电气数据要素应用目录展示授权时除行内客户外添加两项，每项间用;隔开 */
    private String custName;

    /** 证件类型(选填): 01身份证 02护照 03军官证 04其他 */
    private String idType;

    /** 证件号码(选填): 水电气数据要素应用目录展示授权时除行内客户外添加两项，每项间用;隔开 */
    private String idNum;

}

/*
 * MyBatis-Plus mapper with only the inherited CRUD methods, for corporate model output rows.
 */
package com.ruoyi.loanpricing.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.loanpricing.domain.entity.ModelCorpOutputFields;

public interface ModelCorpOutputFieldsMapper extends BaseMapper<ModelCorpOutputFields> {

}

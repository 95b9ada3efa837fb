/*
 * MyBatis-Plus mapper with only the inherited CRUD methods, for retail model output rows, which
 * hold personal-customer results.
 */
package com.ruoyi.loanpricing.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.loanpricing.domain.entity.ModelRetailOutputFields;

public interface ModelRetailOutputFieldsMapper extends BaseMapper<ModelRetailOutputFields> {

}

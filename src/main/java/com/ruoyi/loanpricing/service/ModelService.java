/*
 * Calls the external pricing model over HTTP. The request DTO is flattened to a string map and
 * posted form-urlencoded to the URL from model.url; the response is then unwrapped or turned into
 * a ServiceException.
 */
package com.ruoyi.loanpricing.service;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.ruoyi.common.exception.ServiceException;
import com.ruoyi.common.utils.http.HttpUtils;
import com.ruoyi.loanpricing.domain.dto.ModelInvokeDTO;

import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@EnableAsync
public class ModelService {

    @Value("${model.url}")
    private String modelUrl;

    public JSONObject invokeModel(ModelInvokeDTO modelInvokeDTO) {
        Map<String, String> requestBody = entityToMap(modelInvokeDTO);
        JSONObject response = HttpUtils.doPostFormUrlEncoded(modelUrl, requestBody, null, JSONObject.class);
        log.info("------------------->调用模型返回结果:" + JSON.toJSONString(response));
        // Success requires a response whose code is 10000, and the result is
        // data.mappingOutputFields. Any other outcome logs the response message and throws.
        if(Objects.nonNull(response) && response.containsKey("code") && response.getInteger("code") == 10000){
            return response.getJSONObject("data").getJSONObject("mappingOutputFields");
        }
        log.error("------------------->调用模型失败,失败原因为:" + (response == null ? null : response.getString("message")));
        throw new ServiceException("调用模型失败");
    }

    /**
     * Round-trips the object through JSON to get a flat map of property names to string values;
     * null input gives null.
     */
    public static Map<String, String> entityToMap(Object obj) {
        if (obj == null) {
            return null;
        }
        // 将实体对象序列化为JSON字符串
        String jsonStr = JSON.toJSONString(obj);
        // 将JSON字符串反序列化为Map
        return JSON.parseObject(jsonStr, new TypeReference<Map<String, String>>() {});
    }

}

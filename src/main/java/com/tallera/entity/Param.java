/*
 * Holds one request parameter name and its value, set by the constructor and read back through the
 * two getters.
 */
package com.tallera.entity;

/**
 * WebService接口请求参数（参数名及参数值）
 */
public class Param {

    String key;
    String value;

    /**
     * @param key   参数名
     * @param value 参数值
     */
    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

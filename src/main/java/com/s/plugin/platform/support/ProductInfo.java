/*
 * Copies productName and amount out of doPay's map once; missing keys give null fields, and later
 * changes to the map are not seen.
 */
package com.s.plugin.platform.support;

import java.util.Map;

/**
 * 商品信息, 取自doPay的参数
 */
public class ProductInfo {

    public final String productName;

    public final String amount;

    public ProductInfo(Map<String, String> info) {
        this.productName = info.get("productName");
        this.amount = info.get("amount");
    }
}

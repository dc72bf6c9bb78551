/*
 * Carries the order id from doPay's map to requestPay; it is null when the map lacks orderId.
 */
package com.s.plugin.platform.support;

/**
 * 支付订单
 */
public class PayOrder {

    public final String orderId;

    public PayOrder(String orderId) {
        this.orderId = orderId;
    }
}

package com.elvezo.fighting_social_benefits.event;

/**
 * The coupon chosen in the coupon dialog, handed to the order-confirm screen. The field names are
 * the ones that screen reads: orderId is the coupon id, orderNo the coupon name shown as the
 * label, count the coupon type (the coupon's backtype: 0 minus, 1 discount, 2 rebate).
 */
public class OrderInfoEvent {

    public String orderId;
    public String orderNo;
    public int count;
    public int limitDiscountType;
    public String deduct;
    public String discount;

    /**
     * Takes limitDiscountType before count, the reverse of the field order; swapping the two ints
     * still compiles.
     */
    public OrderInfoEvent(String orderId, String orderNo, int limitDiscountType, int count,
                          String deduct, String discount) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.limitDiscountType = limitDiscountType;
        this.count = count;
        this.deduct = deduct;
        this.discount = discount;
    }
}

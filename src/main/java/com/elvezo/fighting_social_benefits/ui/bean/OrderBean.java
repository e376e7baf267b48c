package com.elvezo.fighting_social_benefits.ui.bean;

import java.io.Serializable;

/**
 * An order to pay, as returned by order creation or built from an order row. It travels to the
 * checkout screens as an intent extra. lv_type is the order kind the pay-sign request needs.
 */
public class OrderBean implements Serializable {

    /**
     * Fixed so the stream id does not shift when fields change. Changing it makes instances
     * already serialized with this class unreadable.
     */
    private static final long serialVersionUID = 4031520883145290310L;

    /**
     * All fields are Strings or an int, which keeps the bean serializable as an intent extra. A
     * new field needs a serializable type.
     */
    private String order_id;
    private String order_no;
    private String freight;
    /**
     * Amounts are text; parse them before adding the freight.
     */
    private String price;
    /**
     * Stays 0 unless the reply or setLv_type fills it.
     */
    private int lv_type;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getLv_type() {
        return lv_type;
    }

    public void setLv_type(int lv_type) {
        this.lv_type = lv_type;
    }

    /**
     * Lists every field, which is enough to tell two orders apart in a log.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "order_id='" + order_id + '\'' +
                ", order_no='" + order_no + '\'' +
                ", freight='" + freight + '\'' +
                ", price='" + price + '\'' +
                ", lv_type=" + lv_type +
                '}';
    }
}

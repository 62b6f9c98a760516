package com.lanritra.basicprj.bean.response;

/**
 * The platform's answer to an order: the order id the channel bills.
 */
public class DeepCreateResponse {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}

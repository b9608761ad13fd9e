/*
 * A bean for one order row, filled through setters from the server's JSON. Every field is a
 * String, including createtime, which is kept as text and never parsed here.
 */
package com.ralnerel.water.domain;

/**
 * One order of water.
 */
public class Wxorder {

    private String orderid;
    private String username;
    private String createtime;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

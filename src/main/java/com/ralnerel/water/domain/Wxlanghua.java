/*
 * A bean for one earning record. Both fields stay null when the JSON lacks their keys, and
 * createtime is kept as the server's text.
 */
package com.ralnerel.water.domain;

/**
 * One record of 浪花 earned.
 */
public class Wxlanghua {

    private String createtime;
    private Integer money;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }
}

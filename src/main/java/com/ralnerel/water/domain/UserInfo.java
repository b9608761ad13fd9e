/*
 * Holds a user as fastjson builds it from the server's JSON. fromJson fills this bean through its
 * setters, matching the keys openid, nickname, money and touxiang.
 */
package com.ralnerel.water.domain;

import com.alibaba.fastjson.JSON;

/**
 * The user as the server returns it.
 */
public class UserInfo {

    private String openid;
    private String nickname;
    /**
     * The balance of 浪花, a whole number.
     */
    private Integer money;
    /**
     * The avatar's address.
     */
    private String touxiang;

    /**
     * Keys absent from the text leave their fields null.
     */
    public static UserInfo fromJson(String json) {
        return JSON.parseObject(json, UserInfo.class);
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The balance is an Integer, not an int, so callers must check it for null before unboxing.
     */
    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public String getTouxiang() {
        return touxiang;
    }

    public void setTouxiang(String touxiang) {
        this.touxiang = touxiang;
    }
}

package com.ralnerel.water.domain;

/**
 * The server's login reply. It is WeChat-style JSON with the key "openid", which fastjson matches
 * to openId without regard to case.
 */
public class WxAccessToken {

    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}

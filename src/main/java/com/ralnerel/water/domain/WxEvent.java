package com.ralnerel.water.domain;

/**
 * WeChat's reply to the authorisation request, posted on EventBus by WXEntryActivity.
 */
public class WxEvent {

    /**
     * 0 ok, -2 cancelled by the user, -4 refused, -5 unsupported.
     */
    private final int errCode;

    /**
     * The code to trade for the user at the server; set only when errCode is 0.
     */
    private final String code;

    public WxEvent(int errCode, String code) {
        this.errCode = errCode;
        this.code = code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}

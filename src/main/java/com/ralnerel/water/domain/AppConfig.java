/*
 * Holds a set of string-valued settings, each with a default, behind plain getters and setters
 * that store whatever they receive, null included. The KEY_ constants spell the same names as the
 * value constants and fields they pair with, and the unprefixed constants supply the initial
 * values of the CSJ fields. Numeric counts and the forced-update flag are kept as strings, so any
 * reader has to parse them.
 */
package com.ralnerel.water.domain;

public class AppConfig {

    /**
     * Each key string equals the name it pairs with, e.g. KEY_CSJ_APP_ID holds "CSJ_APP_ID".
     */
    public static final String KEY_FORCED_UPDATE = "FORCED_UPDATE";
    public static final String KEY_AD_MAX_COUNT = "AD_MAX_COUNT";
    public static final String KEY_APP_AD_CP_MAX_COUNT = "AD_CP_MAX_COUNT";
    public static final String KEY_CSJ_APP_ID = "CSJ_APP_ID";
    public static final String KEY_CSJ_AD_JL_1 = "CSJ_AD_JL_1";
    public static final String KEY_CSJ_AD_CP_1 = "CSJ_AD_CP_1";
    public static final String KEY_CSJ_AD_CP_2 = "CSJ_AD_CP_2";
    public static final String KEY_CSJ_AD_BAN_1 = "CSJ_AD_BAN_1";


    /**
     * Defaults for the CSJ fields below; setters replace them per instance without changing these
     * constants.
     */
    public static final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";

    public static final String CSJ_AD_JL_1 = "YOUR_CSJ_AD_JL_1";
    public static final String CSJ_AD_CP_1 = "YOUR_CSJ_AD_CP_1";
    public static final String CSJ_AD_CP_2 = "YOUR_CSJ_AD_CP_2";
    public static final String CSJ_AD_BAN_1 = "YOUR_CSJ_AD_BAN_1";


    // AppConfig内容
    private String csjAppId = CSJ_APP_ID;
    private String csjAdJL1 = CSJ_AD_JL_1;
    private String csjAdCP1 = CSJ_AD_CP_1;
    private String csjAdCP2 = CSJ_AD_CP_2;
    private String csjAdBAN1 = CSJ_AD_BAN_1;

    /**
     * Count defaults held as decimal text, twenty and one; a caller wanting numbers must parse
     * them and handle malformed text.
     */
    private String appAdMaxCount = "20";
    private String appAdCpMaxCount = "1";

    /**
     * Default "0"; setForcedUpdate stores any string without checking its value.
     */
    private String forcedUpdate = "0";

    public String getCsjAppId() {
        return csjAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public String getCsjAdJL1() {
        return csjAdJL1;
    }

    public void setCsjAdJL1(String csjAdJL1) {
        this.csjAdJL1 = csjAdJL1;
    }

    public String getCsjAdCP1() {
        return csjAdCP1;
    }

    public void setCsjAdCP1(String csjAdCP1) {
        this.csjAdCP1 = csjAdCP1;
    }

    public String getCsjAdCP2() {
        return csjAdCP2;
    }

    public void setCsjAdCP2(String csjAdCP2) {
        this.csjAdCP2 = csjAdCP2;
    }

    public String getCsjAdBAN1() {
        return csjAdBAN1;
    }

    public void setCsjAdBAN1(String csjAdBAN1) {
        this.csjAdBAN1 = csjAdBAN1;
    }

    public String getAppAdMaxCount() {
        return appAdMaxCount;
    }

    public void setAppAdMaxCount(String appAdMaxCount) {
        this.appAdMaxCount = appAdMaxCount;
    }

    public String getAppAdCpMaxCount() {
        return appAdCpMaxCount;
    }

    public void setAppAdCpMaxCount(String appAdCpMaxCount) {
        this.appAdCpMaxCount = appAdCpMaxCount;
    }

    public String getForcedUpdate() {
        return forcedUpdate;
    }

    public void setForcedUpdate(String forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

}

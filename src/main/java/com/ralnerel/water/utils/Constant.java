/*
 * Holds a shared string constant that other code reads by name.
 */
package com.ralnerel.water.utils;

public class Constant {

    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
}

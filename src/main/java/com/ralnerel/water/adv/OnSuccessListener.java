/*
 * Ad display callbacks: shown, completed with an AdResult, or failed with a message.
 */
package com.ralnerel.water.adv;

public interface OnSuccessListener {
    void onShow();

    void onComplete(AdResult data);

    void onFail(String data);
}

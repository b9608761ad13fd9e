/*
 * Throttles ad displays: each done call bumps a counter and pushes the next allowed time out by
 * one more minute. isShow also stops after 20 displays, while isOnlyShow checks only the time.
 */
package com.ralnerel.water.adv;

import java.time.LocalDateTime;

public class AdContext {
    private  static final String TAG = "AdContext";
    private int showCount=0;
    private LocalDateTime lastTime = LocalDateTime.now();

    public void done() {
        showCount++;
        // The delay grows with the count, so after the third call the next display is allowed 180
        // seconds later.
        lastTime = LocalDateTime.now().plusSeconds(60*showCount);
    }

    public boolean isShow() {
        if (lastTime.isBefore(LocalDateTime.now())&&showCount<20) {
            return true;
        }
        return false;
    }

    public boolean isOnlyShow(){
        if (lastTime.isBefore(LocalDateTime.now())) {
            return true;
        }
        return false;
    }

    public LocalDateTime getLastTime() {
        return lastTime;
    }

    @Override
    public String toString() {
        return "AdContext{" +
                "showCount=" + showCount +
                ", lastTime=" + lastTime +
                '}';
    }
}

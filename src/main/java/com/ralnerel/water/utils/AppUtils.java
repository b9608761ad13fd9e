/*
 * Draws a random int from a range built from min and max.
 */
package com.ralnerel.water.utils;

import java.util.Random;

public class AppUtils {

    /**
     * 随机数
     */
    public static int random(int min, int max) {
        Random random = new Random();
        // The remainder by (max - min + 1) is shifted up by min: for min 1 and max 3, a
        // nonnegative draw maps to 1, 2 or 3.
        return Math.abs(random.nextInt()) % (max - min + 1) + min;
    }
}

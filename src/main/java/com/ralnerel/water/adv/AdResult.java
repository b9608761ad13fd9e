package com.ralnerel.water.adv;

/**
 * The outcome of one ad, as OnSuccessListener.onComplete reports it.
 */
public class AdResult {
}

package com.facebook.ads;

/**
 * Stand-in for the ad SDK's error: what an ad request that gave no ads reports.
 */
public class AdError {
}

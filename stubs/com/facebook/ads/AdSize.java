/*
 * Stand-in for the ad service's SDK: no ad is ever loaded or shown.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90
}

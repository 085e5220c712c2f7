/*
 * Stand-in for the ad service's SDK: no ad is ever loaded or shown.
 */
package com.facebook.ads;

public interface Ad {
}

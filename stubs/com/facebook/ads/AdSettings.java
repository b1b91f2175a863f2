// Stand-in for Facebook Audience Network (no ad service here): test device settings, ignored.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}

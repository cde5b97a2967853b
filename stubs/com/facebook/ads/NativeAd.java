// Stand-in for the Facebook Audience Network SDK (not run here): a native ad, never loaded.
package com.facebook.ads;

/**
 * No members here, unlike the SDK's NativeAd.
 */
public class NativeAd {
}

// Stand-in for the Facebook Audience Network SDK (not run here): an ad.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares destroy and getPlacementId.
 */
public interface Ad {
}

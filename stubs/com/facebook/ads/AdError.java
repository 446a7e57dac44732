// Stand-in for Facebook Audience Network (an ad service that can't be had here): a failed ad.
package com.facebook.ads;

/**
 * Empty here; the real AdError carries an error code and message.
 */
public class AdError {
}

// Stand-in for the ad service (com.facebook.ads), which is not rebuilt here; see README.
package com.facebook.ads;

/**
 * Unlike the SDK's AdError, this one has no getErrorMessage and no error code.
 */
public class AdError {
    final String message;

    AdError(String message) {
        this.message = message;
    }
}

// Stand-in for the ad service (com.facebook.ads), which is not rebuilt here; see README.
package com.facebook.ads;

public interface Ad {
}

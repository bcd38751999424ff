// Stand-in for the ad service's request (com.google.android.gms.ads.AdRequest). It carries
// nothing, since there is no ad network here to send it to.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

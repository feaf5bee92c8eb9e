// Stand-in for Google's mobile ads SDK, which is not served here: an ad request, holding nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request made by its Builder. It
// carries nothing and fetches nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }

    }

}

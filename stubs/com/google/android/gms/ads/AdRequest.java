// Stand-in for Google Mobile Ads AdRequest under its real name: thin over the shrunk
// f.i.b.b.a.d_2 (and its Builder over d_2.a_2).
package com.google.android.gms.ads;

import f.i.b.b.a.d_2;

public class AdRequest extends d_2 {

    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends d_2.a_2 {

        public Builder addTestDevice(String deviceId) {
            a.a(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

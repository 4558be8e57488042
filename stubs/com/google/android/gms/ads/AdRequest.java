// Stand-in for Google Mobile Ads AdRequest and its Builder. The request's data (requestData; the
// builder fills its own requestData) is the set of test device ids.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.AdRequestData;

import java.util.Collections;
import java.util.HashSet;

public class AdRequest {

    public final AdRequestData requestData;

    public AdRequest(Builder builder) {
        this.requestData = new AdRequestData(Collections.unmodifiableSet(new HashSet<>(builder.requestData.testDevices)));
    }

    public static class Builder {

        public final AdRequestData requestData = new AdRequestData(new HashSet<>());

        public Builder addTestDevice(String deviceId) {
            requestData.addTestDevice(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

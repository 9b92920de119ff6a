// Stand-in for Google Mobile Ads' request configuration: no ad is asked for, so it holds nothing.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    public static class Builder {

        /**
         * The ids are dropped here, while Google Mobile Ads keeps them in the built configuration.
         */
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}

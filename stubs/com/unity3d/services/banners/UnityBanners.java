// Stand-in for Unity Ads' banners: there is no banner to destroy.
package com.unity3d.services.banners;

public class UnityBanners {

    public static void destroy() {
    }
}

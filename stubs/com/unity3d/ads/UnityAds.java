// Stand-in for Unity Ads: it loads and shows no ad, so its listener is never called.
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
    }

    public static void load(String placementId) {
    }

    /**
     * The listener is dropped here; Unity Ads calls it on ad events.
     */
    public static void setListener(IUnityAdsListener listener) {
    }
}

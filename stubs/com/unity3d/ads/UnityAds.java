// Stand-in for Unity Ads: it keeps its listener and loads and shows no ad.
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    private static IUnityAdsListener listener;

    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
    }

    public static void load(String placementId) {
    }

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }
}

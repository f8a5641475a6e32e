/*
 * Stand-in for the AMap search SDK's settings (its services are hosts that can't be reached here):
 * the privacy consent calls the app makes before it searches; the stand-in services need none.
 */
package com.amap.api.services.core;

import android.content.Context;

/** Privacy consent for the search services. */
public class ServiceSettings {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}

/*
 * Stand-in for the AMap search SDK, whose geocoding service is a host that cannot be reached here:
 * answers geocoding and reverse geocoding from the app's stand-in server (its areas and places).
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Geocoding (name to point) and reverse geocoding (point to address). */
public class GeocodeSearch {
    /** Coordinate types of a reverse-geocode query. */
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    /** Result codes: success, and the service could not be reached or found nothing. */
    static final int SUCCESS = 1000;
    static final int FAILED = 1800;

    private OnGeocodeSearchListener listener;

    /** Answers of the two searches. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address around the query's point. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        StandInServer.get("amap/regeo?lat=" + p.getLatitude() + "&lng=" + p.getLongitude(), new StandInServer.Answer() {
            @Override
            public void onAnswer(JsonObject reply) {
                if (listener == null) {
                    return;
                }
                JsonObject data = ok(reply) ? reply.getAsJsonObject("data") : null;
                if (data == null) {
                    listener.onRegeocodeSearched(null, FAILED);
                    return;
                }
                listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(data)), SUCCESS);
            }
        });
    }

    /** The points whose place name matches the query's name, within the query's city. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        StandInServer.get("amap/geo?address=" + StandInServer.encode(query.getLocationName())
                + "&city=" + StandInServer.encode(query.getCity()), new StandInServer.Answer() {
            @Override
            public void onAnswer(JsonObject reply) {
                if (listener == null) {
                    return;
                }
                if (!ok(reply) || !reply.get("data").isJsonArray()) {
                    listener.onGeocodeSearched(null, FAILED);
                    return;
                }
                List<GeocodeAddress> list = new ArrayList<>();
                JsonArray a = reply.getAsJsonArray("data");
                for (JsonElement e : a) {
                    list.add(new GeocodeAddress(e.getAsJsonObject()));
                }
                listener.onGeocodeSearched(new GeocodeResult(query, list), SUCCESS);
            }
        });
    }

    static boolean ok(JsonObject reply) {
        return reply != null && reply.has("result") && reply.get("result").getAsBoolean() && reply.has("data");
    }
}

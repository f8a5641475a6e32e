/*
 * Stand-in for the AMap search SDK, whose input-tips service is a host that cannot be reached here:
 * answers the places whose names contain the typed keyword from the app's stand-in server.
 */
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.StandInServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Suggests places for a keyword. */
public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    /** Receives the suggestions and a result code (1000 = success). */
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        StandInServer.get("amap/tips?keywords=" + StandInServer.encode(query.getKeyword())
                + "&city=" + StandInServer.encode(query.getCity())
                + "&citylimit=" + query.getCityLimit(), new StandInServer.Answer() {
            @Override
            public void onAnswer(JsonObject reply) {
                if (listener == null) {
                    return;
                }
                List<Tip> tips = new ArrayList<>();
                boolean ok = reply != null && reply.has("data") && reply.get("data").isJsonArray();
                if (ok) {
                    for (JsonElement e : reply.getAsJsonArray("data")) {
                        tips.add(new Tip(e.getAsJsonObject()));
                    }
                }
                listener.onGetInputtips(tips, ok ? 1000 : 1800);
            }
        });
    }
}

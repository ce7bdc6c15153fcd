/*
 * Stand-in for ArcGIS Runtime's Symbol: how a graphic is drawn. fromJson reads the ArcGIS JSON
 * of a text symbol ("esriTS"), the one kind the app writes (in its label definitions).
 */
package com.esri.arcgisruntime.symbology;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Symbol {

    public static Symbol fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            // Only text symbols are read, where ArcGIS Runtime reads every kind.
            if (!"esriTS".equals(o.optString("type"))) {
                throw new IllegalArgumentException("Unsupported symbol JSON: " + json);
            }
            return TextSymbol.read(o);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid symbol JSON: " + json, e);
        }
    }
}

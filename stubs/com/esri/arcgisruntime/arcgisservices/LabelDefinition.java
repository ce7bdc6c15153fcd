/*
 * Stand-in for ArcGIS Runtime's LabelDefinition: how a graphics overlay labels its graphics, read
 * from the ArcGIS JSON label format. The stand-in's MapView draws a label with the text symbol at
 * each graphic that the where clause selects (only the form  field = 'value'  is read; no clause
 * selects all), the text being the attribute named by the expression "$feature.<name>", while the
 * map scale lies within minScale/maxScale (0 = no limit).
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.TextSymbol;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LabelDefinition {

    private static final Pattern WHERE = Pattern.compile("\\s*(\\w+)\\s*=\\s*'([^']*)'\\s*");

    private final String field;
    private final String whereField;
    private final String whereValue;
    private final TextSymbol textSymbol;
    private final double minScale;
    private final double maxScale;

    private LabelDefinition(String field, String where, TextSymbol textSymbol, double minScale, double maxScale) {
        this.field = field;
        Matcher m = where == null ? null : WHERE.matcher(where);
        boolean parsed = m != null && m.matches();
        this.whereField = parsed ? m.group(1) : null;
        this.whereValue = parsed ? m.group(2) : null;
        this.textSymbol = textSymbol;
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    public static LabelDefinition fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            JSONObject info = o.optJSONObject("labelExpressionInfo");
            String expression = info == null ? "" : info.optString("expression", "");
            String field = expression.startsWith("$feature.") ? expression.substring("$feature.".length()) : expression;
            JSONObject symbol = o.optJSONObject("symbol");
            TextSymbol textSymbol = symbol == null ? new TextSymbol() : (TextSymbol) Symbol.fromJson(symbol.toString());
            return new LabelDefinition(field, o.has("where") ? o.getString("where") : null, textSymbol,
                    o.optDouble("minScale", 0), o.optDouble("maxScale", 0));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid label definition JSON: " + json, e);
        }
    }

    public TextSymbol getTextSymbol() {
        return textSymbol;
    }

    /** The label text for a graphic's attributes, or null when this definition does not label it at this scale. */
    public String labelFor(Map<String, Object> attributes, double mapScale) {
        if ((minScale > 0 && mapScale > minScale) || (maxScale > 0 && mapScale < maxScale)) {
            return null;
        }
        if (whereField != null && !whereValue.equals(String.valueOf(attributes.get(whereField)))) {
            return null;
        }
        Object value = attributes.get(field);
        return value == null ? null : String.valueOf(value);
    }
}

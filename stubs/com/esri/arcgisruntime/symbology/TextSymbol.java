/*
 * Stand-in for ArcGIS Runtime's TextSymbol: text of a size (dp), colour, weight, halo and
 * alignment; toJson writes it in the ArcGIS JSON symbol format ("esriTS"), which the app embeds in
 * its label definitions.
 */
package com.esri.arcgisruntime.symbology;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextSymbol extends MarkerSymbol {

    /**
     * ArcGIS Runtime also has a RIGHT alignment here; this stub has none, so JSON that names it
     * fails in read.
     */
    public enum HorizontalAlignment {
        LEFT, CENTER
    }

    /**
     * ArcGIS Runtime also has a BASELINE alignment here; this stub has none, and read turns
     * "baseline" into BOTTOM.
     */
    public enum VerticalAlignment {
        TOP, MIDDLE, BOTTOM
    }

    public enum FontWeight {
        NORMAL, BOLD
    }

    private float size = 8;
    private String text = "";
    private int color = 0xFF000000;
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.CENTER;
    private VerticalAlignment verticalAlignment = VerticalAlignment.MIDDLE;
    private FontWeight fontWeight = FontWeight.NORMAL;
    private int haloColor;
    private float haloWidth;
    private int outlineColor;
    private float outlineWidth;

    public TextSymbol() {
    }

    public TextSymbol(float size, String text, int color, HorizontalAlignment horizontalAlignment,
                      VerticalAlignment verticalAlignment) {
        this.size = size;
        this.text = text;
        this.color = color;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public HorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public VerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public FontWeight getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(FontWeight fontWeight) {
        this.fontWeight = fontWeight;
    }

    public int getHaloColor() {
        return haloColor;
    }

    public void setHaloColor(int haloColor) {
        this.haloColor = haloColor;
    }

    public float getHaloWidth() {
        return haloWidth;
    }

    public void setHaloWidth(float haloWidth) {
        this.haloWidth = haloWidth;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public String toJson() {
        try {
            JSONObject o = new JSONObject();
            o.put("type", "esriTS");
            o.put("color", rgba(color));
            o.put("text", text);
            o.put("horizontalAlignment", horizontalAlignment.name().toLowerCase());
            o.put("verticalAlignment", verticalAlignment.name().toLowerCase());
            if (haloWidth > 0) {
                o.put("haloColor", rgba(haloColor));
                o.put("haloSize", haloWidth);
            }
            if (outlineWidth > 0) {
                o.put("borderLineColor", rgba(outlineColor));
                o.put("borderLineSize", outlineWidth);
            }
            JSONObject font = new JSONObject();
            font.put("size", size);
            font.put("weight", fontWeight.name().toLowerCase());
            o.put("font", font);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static TextSymbol read(JSONObject o) throws JSONException {
        TextSymbol t = new TextSymbol();
        t.text = o.optString("text", "");
        t.color = argb(o.optJSONArray("color"), t.color);
        // Any value other than left or center makes valueOf throw IllegalArgumentException in this
        // stub, while ArcGIS Runtime also reads right.
        t.horizontalAlignment = HorizontalAlignment.valueOf(o.optString("horizontalAlignment", "center").toUpperCase());
        t.verticalAlignment = VerticalAlignment.valueOf(o.optString("verticalAlignment", "middle")
                .toUpperCase().replace("BASELINE", "BOTTOM"));
        t.haloColor = argb(o.optJSONArray("haloColor"), 0);
        t.haloWidth = (float) o.optDouble("haloSize", 0);
        t.outlineColor = argb(o.optJSONArray("borderLineColor"), 0);
        t.outlineWidth = (float) o.optDouble("borderLineSize", 0);
        JSONObject font = o.optJSONObject("font");
        if (font != null) {
            t.size = (float) font.optDouble("size", t.size);
            t.fontWeight = "bold".equalsIgnoreCase(font.optString("weight")) ? FontWeight.BOLD : FontWeight.NORMAL;
        }
        return t;
    }

    private static JSONArray rgba(int c) {
        return new JSONArray().put((c >> 16) & 0xFF).put((c >> 8) & 0xFF).put(c & 0xFF).put((c >>> 24) & 0xFF);
    }

    private static int argb(JSONArray a, int fallback) throws JSONException {
        if (a == null || a.length() < 3) {
            return fallback;
        }
        int alpha = a.length() > 3 ? a.getInt(3) : 255;
        return (alpha << 24) | (a.getInt(0) << 16) | (a.getInt(1) << 8) | a.getInt(2);
    }
}

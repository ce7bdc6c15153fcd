/*
 * Builds ArcGIS label definitions by assembling the label JSON by hand and passing it to
 * LabelDefinition.fromJson. Each method sets an Arcade expression that reads a feature attribute,
 * a placement, a priority, and sometimes a scale range and a where filter on f_type. A TextSymbol
 * is serialized with toJson and parsed back into a JSON element. Every call returns a new
 * definition, so each overlay gets its own instance.
 */
package com.garnevio.ses.module.arcgis;

import android.graphics.Color;

import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Only static factory methods. MapSource attaches their results to its overlays.
 */
public class LabelUtil {

    /**
     * 自定义基础要素图标类型
     */
    public static LabelDefinition getElementLalel(){
        TextSymbol textSymbol = new TextSymbol();
        textSymbol.setSize(12);
        textSymbol.setColor(Color.BLUE);
        JsonObject all = new JsonObject();
        JsonObject jEx = new JsonObject();
        // "$feature.名称" is an Arcade expression that labels each graphic with its 名称 attribute.
        JsonPrimitive primInfo = new JsonPrimitive("$feature.名称");
        jEx.add("expression", primInfo);
        all.add("labelExpressionInfo", jEx);
        JsonPrimitive localPlacement = new JsonPrimitive("UNKNOWN");
        all.add("labelPlacement", localPlacement);
        // With minScale 40000 and maxScale 100, labels show only between 1:40000 and 1:100. Zoomed
        // out past 1:40000 or in past 1:100, they are hidden.
        JsonPrimitive min = new JsonPrimitive(40000);
        all.add("minScale", min);
        JsonPrimitive max = new JsonPrimitive(100);
        all.add("maxScale", max);
        JsonPrimitive pri = new JsonPrimitive(200);
        all.add("priority", pri);
        JsonParser jsonParser = new JsonParser();
        // toJson returns a string. Parsing it lets the symbol nest as a JSON object instead of a
        // quoted string.
        JsonElement esymbol = jsonParser.parse(textSymbol.toJson());
        all.add("symbol", esymbol);
        // fromJson reads the serialized object. Every key added above ends up in the returned
        // definition.
        return LabelDefinition.fromJson(all.toString());
    }
    /**
     * 过往船舶
     */
    public static LabelDefinition getRoundShipLale() {
        TextSymbol textSymbol = new TextSymbol();
        textSymbol.setSize(12);
        textSymbol.setColor(Color.BLUE);
        JsonObject all = new JsonObject();
        JsonObject jEx = new JsonObject();
        // This label reads the 船名 attribute instead of 名称.
        JsonPrimitive primInfo = new JsonPrimitive("$feature.船名");
        jEx.add("expression", primInfo);
        all.add("labelExpressionInfo", jEx);
        JsonPrimitive localPlacement = new JsonPrimitive("UNKNOWN");
        all.add("labelPlacement", localPlacement);
        JsonPrimitive min = new JsonPrimitive(40000);
        all.add("minScale", min);
        JsonPrimitive max = new JsonPrimitive(100);
        all.add("maxScale", max);
        JsonPrimitive pri = new JsonPrimitive(200);
        all.add("priority", pri);
        // The where clause limits this definition to graphics whose f_type attribute equals
        // 'ship'. Other graphics on the same overlay are not labelled by it.
        JsonPrimitive jf_type = new JsonPrimitive("f_type = 'ship'");
        all.add("where", jf_type);
        JsonParser jsonParser = new JsonParser();
        JsonElement esymbol = jsonParser.parse(textSymbol.toJson());
        all.add("symbol", esymbol);
        return LabelDefinition.fromJson(all.toString());
    }

    /**
     * 网具
     */
    public static LabelDefinition getNetWarnLabel() {
        // Larger red text with a 2-wide yellow halo, so it stands out from the blue labels.
        TextSymbol textSymbol = new TextSymbol();
        textSymbol.setSize(14);
        textSymbol.setColor(Color.RED);
        textSymbol.setHaloColor(Color.YELLOW);
        textSymbol.setHaloWidth(2);

        JsonObject all = new JsonObject();
        JsonObject jEx = new JsonObject();
        JsonPrimitive primInfo = new JsonPrimitive("$feature.名称");
        jEx.add("expression", primInfo);
        all.add("labelExpressionInfo", jEx);
        JsonPrimitive localPlacement = new JsonPrimitive("UNKNOWN");
        all.add("labelPlacement", localPlacement);
        // No minScale or maxScale is set here, so this definition has no scale range.
        JsonPrimitive pri = new JsonPrimitive(100);
        all.add("priority", pri);
        // This definition only matches graphics with f_type 'nwarn'. That lets it share
        // myNearWLayer with the ship label.
        JsonPrimitive jf_type = new JsonPrimitive("f_type = 'nwarn'");
        all.add("where", jf_type);

        JsonParser jsonParser = new JsonParser();
        JsonElement esymbol = jsonParser.parse(textSymbol.toJson());
        all.add("symbol", esymbol);
        return LabelDefinition.fromJson(all.toString());
    }

    /**
     * 航道
     */
    public static LabelDefinition getHDWarnLabel() {
        TextSymbol textSymbol = new TextSymbol();
        textSymbol.setSize(14);
        textSymbol.setColor(Color.RED);
        textSymbol.setHaloColor(Color.YELLOW);
        textSymbol.setHaloWidth(2);

        JsonObject all = new JsonObject();
        JsonObject jEx = new JsonObject();
        JsonPrimitive primInfo = new JsonPrimitive("$feature.名称");
        jEx.add("expression", primInfo);
        all.add("labelExpressionInfo", jEx);
        // The placement puts the label above the line and along its direction, which suits line
        // graphics.
        JsonPrimitive localPlacement = new JsonPrimitive("esriServerLinePlacementAboveAlong");
        all.add("labelPlacement", localPlacement);
        JsonPrimitive pri = new JsonPrimitive(1);
        all.add("priority", pri);
        // Matches f_type 'nwarnp', unlike the 'nwarn' used in getNetWarnLabel.
        JsonPrimitive jf_type = new JsonPrimitive("f_type = 'nwarnp'");
        all.add("where", jf_type);

        JsonParser jsonParser = new JsonParser();
        JsonElement esymbol = jsonParser.parse(textSymbol.toJson());
        all.add("symbol", esymbol);
        return LabelDefinition.fromJson(all.toString());
    }

    /**
     * 四大免费
     */
    public static LabelDefinition getGasStationLabel() {
        // The JSON built here is the same as getHDWarnLabel's: same style, same placement,
        // priority 1 and the f_type 'nwarnp' filter.
        TextSymbol textSymbol = new TextSymbol();
        textSymbol.setSize(14);
        textSymbol.setColor(Color.RED);
        textSymbol.setHaloColor(Color.YELLOW);
        textSymbol.setHaloWidth(2);

        JsonObject all = new JsonObject();
        JsonObject jEx = new JsonObject();
        JsonPrimitive primInfo = new JsonPrimitive("$feature.名称");
        jEx.add("expression", primInfo);
        all.add("labelExpressionInfo", jEx);
        JsonPrimitive localPlacement = new JsonPrimitive("esriServerLinePlacementAboveAlong");
        all.add("labelPlacement", localPlacement);
        JsonPrimitive pri = new JsonPrimitive(1);
        all.add("priority", pri);
        JsonPrimitive jf_type = new JsonPrimitive("f_type = 'nwarnp'");
        all.add("where", jf_type);

        JsonParser jsonParser = new JsonParser();
        JsonElement esymbol = jsonParser.parse(textSymbol.toJson());
        all.add("symbol", esymbol);
        return LabelDefinition.fromJson(all.toString());
    }

}

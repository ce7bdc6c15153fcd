package com.garnevio.ses.utils;

import com.esri.arcgisruntime.layers.WebTiledLayer;

import java.util.Arrays;
import java.util.List;

/**
 * 天地图 base map layers: web tiles in the Web Mercator tiling, on the map service's t0 to t7
 * servers.
 */
public class TianMapUtils {

    private static final String KEY = "YOUR_TIANDITU_KEY";
    /**
     * WebTiledLayer spreads tile requests over these subdomains.
     */
    private static final List<String> SUB_DOMAINS = Arrays.asList("t0", "t1", "t2", "t3", "t4", "t5", "t6", "t7");

    public enum MapType {
        URL_CN_VECTORBASEMAP("vec"),//矢量底图
        URL_CN_VECTORBASEMAP_ANNOTATION("cva");//矢量注记

        /**
         * The layer code, used in both the path and the LAYER parameter.
         */
        private final String layer;

        MapType(String layer) {
            this.layer = layer;
        }
    }

    public static WebTiledLayer getTianDiMap(MapType type) {
        // WebTiledLayer fills in {subDomain}, {level}, {row} and {col} for each tile. The "_w"
        // path and TILEMATRIXSET=w must agree with each other.
        String template = "http://{subDomain}.tianditu.gov.cn/" + type.layer + "_w/wmts?SERVICE=WMTS&REQUEST=GetTile"
                + "&VERSION=1.0.0&LAYER=" + type.layer + "&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles"
                + "&TILEMATRIX={level}&TILEROW={row}&TILECOL={col}&tk=" + KEY;
        return new WebTiledLayer(template, SUB_DOMAINS);
    }
}

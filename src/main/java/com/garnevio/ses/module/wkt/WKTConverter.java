/*
 * Turns geometry text into JSON strings via fastjson, each object holding x and y, points, paths
 * or rings plus a spatial reference map with the key "wkid". The "Wkt" methods read parenthesized
 * text with space-separated coordinates, such as "POINT (1 2)". The "gs" methods read nested
 * bracket arrays with comma-separated numbers, such as "[1,2]". Parsing uses fixed splits and
 * substring offsets rather than a grammar, so each method expects one exact layout of brackets,
 * commas and spaces. Two methods are instance methods and the rest are static.
 */
package com.garnevio.ses.module.wkt;

import com.alibaba.fastjson.JSON;
import com.garnevio.ses.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WKTConverter {
    /**
     * Example: "POINT (1 2)" splits at '(' into "POINT " and "1 2)", the last character is cut to
     * give "1 2", and the space split yields x 1 and y 2. Only the text after the first '(' is
     * read.
     */
    public static String getPOINTWktToJson(String wkt,int wkid){
        PointObject poi;
        String x="";
        String y="";
        String [] str;
        str= wkt.split("\\(");
        String digit = str[1].substring(0,str[1].length()-1);
        str = digit.split(" ");
            poi = new PointObject();
            // The point is filled only when there are at least two tokens and
            // StringUtils.isNumber2 accepts the second; otherwise poi is serialized without setX
            // or setY having been called.
            if (str.length > 1) {
                if (StringUtils.isNumber2(str[1])) {
                    x = str[0];
                    y = str[1];
                    poi.setX(Double.parseDouble(x));
                    poi.setY(Double.parseDouble(y));
                }
            }

        Map<String,Integer>spcReference = new HashMap<>();
        spcReference.put("wkid",wkid);
        poi.setSpatialReference(spcReference);

        return JSON.toJSONString(poi);
    }
//gs
    public static String getPOINTgsToJson(String wkt,int wkid){
        // Example: "[1,2]" loses its first and last characters to give "1,2", and the comma split
        // yields x 1 and y 2. Unlike the WKT point, no numeric check comes before parseDouble.
        PointObject poi;
        String x="";
        String y="";
        String [] str;
        String digit = wkt.substring(1,wkt.length()-1);
        str = digit.split(",");
        x = str[0];
        y = str[1];
            poi = new PointObject();
            poi.setX(Double.parseDouble(x));
            poi.setY(Double.parseDouble(y));
        Map<String,Integer>spcReference = new HashMap<>();
        spcReference.put("wkid",wkid);
        poi.setSpatialReference(spcReference);
        return JSON.toJSONString(poi);
    }

    /**
     * Example: "MULTIPOINT ((1 2), (3 4), (5 6))" has its final ')' cut, is split at "((", and
     * loses one more trailing character, leaving "1 2), (3 4), (5 6". The comma split then gives a
     * first entry ending in ')', a last entry starting with '(' once trimmed, and middle entries
     * wrapped in both. That is why each position strips different characters.
     */
    public String getMULTIPOINTWktToJson(String wkt,int wkid){
        MultiIPointObject points = new MultiIPointObject();
        String x="";
        String y="";
        String [] str;
        str = wkt.substring(0,wkt.length()-1).split("\\(\\(");
        String digit = str[1].substring(0,str[1].length()-1);
        str = digit.split(",");
        List<Double[]> list = new ArrayList<>();
        Double[] aPoint;
        for (int i = 0; i < str.length; i++) {
            if (i == 0) {
                str[i] = str[i].substring(0,str[i].length()-1);
                String[] coords = str[i].split(" ");
                x = coords[0];
                y = coords[1];
                aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
                list.add(aPoint);
            } else if (i == str.length - 1) {
                str[i] = str[i].trim().substring(1);
                String[] coords = str[i].split(" ");
                x = coords[0];
                y = coords[1];
                aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
                list.add(aPoint);
            } else {
                String pointStr = str[i].trim();
                String pointText = pointStr.substring(1, pointStr.length() - 1);
                String[] coords = pointText.split(" ");
                x = coords[0];
                y = coords[1];
                aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
                list.add(aPoint);
            }
        }
        Map<String,Integer>spcReference = new HashMap<>();
        spcReference.put("wkid",wkid);
        points.setPoints(list);
        points.setSpatialReference(spcReference);
        return JSON.toJSONString(points);
    }

    /**
     * Example: "LINESTRING (1 2, 3 4)" becomes "1 2, 3 4" once the text after '(' loses its last
     * character. Each comma entry is trimmed and split on a space, giving one path that holds
     * [1,2] and [3,4].
     */
    public static String getLINESTRINGWktToJson(String wkt,int wkid){
        LineStringObject lineStringObject = new LineStringObject();
        List<List<Double[]>>paths = new ArrayList<>();
        List<Double[]>pathsChild = new ArrayList<>();
        Double[] aPoint;
        String x;
        String y;
        String [] str;
        str =wkt.split("\\(");
        String digit = str[1].substring(0,str[1].length()-1);
        str = digit.split(",");
        for (int i = 0; i < str.length; i++) {
            String[] coords = str[i].trim().split(" ");
            x = coords[0];
            y = coords[1];
            aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
            pathsChild.add(aPoint);
        }
        paths.add(pathsChild);
        Map<String, Integer> spatialReference = new HashMap<>();
        spatialReference.put("wkid", wkid);
        lineStringObject.setPaths(paths);
        lineStringObject.setSpatialReference(spatialReference);

            //将java对象转换为json对象
        return JSON.toJSONString(lineStringObject);
    }

//gs
    public static String getLINESTRINGgsToJson(String wkt,int wkid){
        LineStringObject lineStringObject = new LineStringObject();
        List<List<Double[]>>paths = new ArrayList<>();
        List<Double[]>pathsChild = new ArrayList<>();
        Double[] aPoint;
        String x;
        String y;
        String [] str;
        // Example: "[[1,2],[3,4]]" loses its outer brackets to give "[1,2],[3,4]", which the comma
        // split turns into "[1", "2]", "[3", "4]".
        String digit = wkt.substring(1,wkt.length()-1);
        str = digit.split(",");
        // each point spans two entries: "[x" and "y]"
        for (int i = 0; i < str.length; i++) {
            x = str[i].substring(1);
            y = str[i+1].substring(0,str[i+1].length()-1);
            aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
            pathsChild.add(aPoint);
            // Together with the loop's own increment, this advances two entries per point, so the
            // entry count must be even.
            i++;
        }
        paths.add(pathsChild);
        Map<String, Integer> spatialReference = new HashMap<>();
        spatialReference.put("wkid", wkid);
        lineStringObject.setPaths(paths);
        lineStringObject.setSpatialReference(spatialReference);

        //将java对象转换为json对象
        return JSON.toJSONString(lineStringObject);
    }

//会报异常
    public String getMULTILINESTRINGWktToJson(String wkt,int wkid){
        MultLinesStringObject multilinesStringObject = new MultLinesStringObject();
        List<List<Double[]>>rings = new ArrayList<List<Double[]>>();
        List<Double[]>ringsChild;
        Double[] aPoint;
        String x;
        String y;
        String [] str;
        str = wkt.substring(0,wkt.length()-1).split("\\(",2);
        str = str[1].split("(?<=\\)),(?=\\()");
        for (int i = 0; i < str.length; i++) {
            String lineStr = str[i].trim();
            String lineText = lineStr.substring(1, lineStr.length() - 1);
            String[] pointStrs = lineText.split(",");
            ringsChild = new ArrayList<>();
                for (int j = 0; j < pointStrs.length; j++) {
                    String[] coords = pointStrs[j].trim().split(" ");
                    x = coords[0];
                    y = coords[1];
                    aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
                    ringsChild.add(aPoint);
                }
            rings.add(ringsChild);
        }
        Map<String, Integer> spatialReference = new HashMap<>();
        spatialReference.put("wkid", wkid);
        multilinesStringObject.setRings(rings);
        multilinesStringObject.setSpatialReference(spatialReference);
        //将java对象转换为json对象
        return JSON.toJSONString(multilinesStringObject);
    }


    /**
     * Example: "POLYGON ((1 2, 3 4, 1 2), (5 6, 7 8, 5 6))" yields "(1 2, 3 4, 1 2), (5 6, 7 8, 5
     * 6)" once the final ')' and the text up to the first '(' are cut. Unlike the multi-line
     * method, rings are split at "), (" with exactly one space. Each ring loses its own
     * parentheses before its points are read.
     */
    public static String getPOLYGONWktToJson(String wkt,int wkid){
    PolygonObject polygonObject = new PolygonObject();
    List<List<Double[]>>rings = new ArrayList<List<Double[]>>();
    List<Double[]>ringsChild;
    Double[] aPoint;
    String x;
    String y;
    String [] str;
    str = wkt.substring(0,wkt.length()-1).split("\\(",2);
    String[] ringStrs = str[1].split("(?<=\\)), (?=\\()");
    for (int i = 0; i < ringStrs.length; i++) {
        String ringStr = ringStrs[i].trim();
        String ringText = ringStr.substring(1, ringStr.length() - 1);
        String[] pointStrs = ringText.split(",");
        ringsChild = new ArrayList<>();
        for (int j = 0; j < pointStrs.length; j++) {
            String[] coords = pointStrs[j].trim().split(" ");
            x = coords[0];
            y = coords[1];
            aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
            ringsChild.add(aPoint);
        }
        rings.add(ringsChild);
    }
    Map<String, Integer> spatialReference = new HashMap<>();
    spatialReference.put("wkid", wkid);
    polygonObject.setRings(rings);
    polygonObject.setSpatialReference(spatialReference);
    //将java对象转换为json对象
    return JSON.toJSONString(polygonObject);
}

//gs 去掉最外面的一层中括号
    public static String getPOLYGONgsToJson(String wkt,int wkid){
        PolygonObject polygonObject = new PolygonObject();
        List<List<Double[]>>rings = new ArrayList<List<Double[]>>();
        List<Double[]>ringsChild;
        Double[] aPoint;
        String x;
        String y;
        String [] str;
        // Cutting two characters from each end of "[[[x,y],[x,y]]]" leaves "[x,y],[x,y]". Rings
        // are separated by "]],[[", and each ring is read in turn.
        for (String ringStr : wkt.substring(2,wkt.length()-2).split("(?<=\\])\\],\\[(?=\\[)")) {
        // For the ring "[5,6],[7,8]", the comma split gives "[5", "6]", "[7", "8]", which are read
        // two entries per point as in the line-string method.
        str = ringStr.split(",");
        ringsChild = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {

            x = str[i].substring(1);
            y = str[i + 1].substring(0, str[i + 1].length() - 1);
            aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
            ringsChild.add(aPoint);
            i++;
        }
        rings.add(ringsChild);
        }
        Map<String, Integer> spatialReference = new HashMap<>();
        spatialReference.put("wkid", wkid);
        polygonObject.setRings(rings);
        polygonObject.setSpatialReference(spatialReference);
        //将java对象转换为json对象
        return JSON.toJSONString(polygonObject);
    }



    /**
     * Example: "MULTIPOLYGON (((1 2, 3 4, 1 2)), ((5 6, 7 8, 5 6)))" is cut to "((1 2, 3 4, 1 2)),
     * ((5 6, 7 8, 5 6)" and then, past its next '(', to "(1 2, 3 4, 1 2)), ((5 6, 7 8, 5 6)".
     * Splitting at "), (" gives "(1 2, 3 4, 1 2)" and "(5 6, 7 8, 5 6)". The rings of all polygons
     * go into one flat list, with nothing marking which polygon each came from.
     */
    public static String getMULTIPOLYGONWktToJson(String wkt,int wkid){
        PolygonObject polygonObject = new PolygonObject();
        List<List<Double[]>>rings = new ArrayList<List<Double[]>>();
        List<Double[]>ringsChild;
        Double[] aPoint;
        String x;
        String y;
        String [] str;
        str = wkt.substring(0,wkt.length()-1).split("\\(",2);
        String digit = str[1].substring(0,str[1].length()-1);
        String[] parts = digit.split("\\(",2);
        String[] ringStrs;
        // If nothing follows the second '(', ringStrs is null, and an empty ring list is still
        // serialized.
        if (parts.length > 1) {
            ringStrs = parts[1].split("\\), \\(");
        }else
            ringStrs = null;
            if (ringStrs != null) {
                // Both branches read each piece the same way: one character is cut from each end,
                // then the comma-separated "x y" pairs are parsed.
                if (ringStrs.length == 1) {
                    for (int i = 0; i < ringStrs.length; i++) {
                        String ringStr = ringStrs[i].trim();
                        String ringText = ringStr.substring(1, ringStr.length() - 1);
                        String[] pointStrs = ringText.split(",");
                        ringsChild = new ArrayList<>();
                        for (int j = 0; j < pointStrs.length; j++) {
                            String[] coords = pointStrs[j].trim().split(" ");
                            x = coords[0];
                            y = coords[1];
                            aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
                            ringsChild.add(aPoint);
                        }
                        rings.add(ringsChild);
                    }
                } else {
                    for (int i = 0; i < ringStrs.length; i++) {
                        String ringStr = ringStrs[i].trim();
                        String ringText = ringStr.substring(1, ringStr.length() - 1);
                        String[] pointStrs = ringText.split(",");
                        ringsChild = new ArrayList<>();
                        // When there are several polygons, each ring is read from its first
                        // coordinate.
                        for (int j = 0; j < pointStrs.length; j++) {
                            String[] coords = pointStrs[j].trim().split(" ");
                            x = coords[0];
                            y = coords[1];
                            aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
                            ringsChild.add(aPoint);
                        }
                        rings.add(ringsChild);
                    }
                }
            }
        Map<String, Integer> spatialReference = new HashMap<>();
        spatialReference.put("wkid", wkid);
        polygonObject.setRings(rings);
        polygonObject.setSpatialReference(spatialReference);
        //将java对象转换为json对象
        return JSON.toJSONString(polygonObject);
    }

//gs 去掉最外面的一层中括号
    public static String getMPOLYGONgsToJson(String wkt,int wkid){
        PolygonObject polygonObject = new PolygonObject();
        List<List<Double[]>>rings = new ArrayList<List<Double[]>>();
        List<Double[]>ringsChild;
        Double[] aPoint;
        String x;
        String y;
        String [] str;
        String[] strChild;
        str = wkt.substring(2,wkt.length()-2).split("]]]");
            for (int i = 0; i < str.length; i++) {
                ringsChild = new ArrayList<>();
                if (i == 0) {
                    // The first piece has lost its closing bracket in the split, so "]" is added
                    // back to make the last "y]" entry parse. A lone piece was not split, so its
                    // extra closing bracket is cut instead.
                    strChild = (str.length == 1 ? str[i].substring(1, str[i].length() - 1)
                            : str[i].substring(1) + "]").split(",");
                    for (int j = 0; j < strChild.length; j++) {
                        x = strChild[j].substring(1);
                        y = strChild[j + 1].substring(0, strChild[j + 1].length() - 1);
                        aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
                        ringsChild.add(aPoint);
                        j++;
                    }
                } else if (i == str.length - 1) {
                    strChild = str[i].substring(3, str[i].length() - 1).split(",");
                    for (int j = 0; j < strChild.length; j++) {
                        x = strChild[j].substring(1);
                        y = strChild[j + 1].substring(0, strChild[j + 1].length() - 1);
                        aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
                        ringsChild.add(aPoint);
                        j++;
                    }
                } else {
                    // A middle piece such as ",[[[5,6],[7,8" drops ",[[" and gets ']' appended,
                    // reading as "[5,6],[7,8]".
                    strChild = (str[i].substring(3) + "]").split(",");
                    for (int j = 0; j < strChild.length; j++) {
                        x = strChild[j].substring(1);
                        y = strChild[j + 1].substring(0, strChild[j + 1].length() - 1);
                        aPoint = new Double[]{Double.parseDouble(x), Double.parseDouble(y)};
                        ringsChild.add(aPoint);
                        j++;
                    }
                }
                // Each piece between "]]]" separators adds exactly one ring.
                rings.add(ringsChild);
            }
        Map<String, Integer> spatialReference = new HashMap<>();
        spatialReference.put("wkid", wkid);
        polygonObject.setRings(rings);
        polygonObject.setSpatialReference(spatialReference);
        //将java对象转换为json对象
        return JSON.toJSONString(polygonObject);
    }
}

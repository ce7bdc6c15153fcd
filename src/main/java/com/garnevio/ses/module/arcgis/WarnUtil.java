/*
 * Builds navigation warnings for the ship's current position from map graphics and custom channel
 * records, and hands them to a DrawGeometry for display. QueryWarn starts a worker thread that
 * locks on the class and empties the shared MapSource.warnEneities and MapSource.HDCes lists. The
 * thread then runs CheckPlace over the point, line and polygon graphic lists and has the drawer
 * draw those warnings. It then fills HDCes through QueryHDWarn and has the drawer draw that too.
 * CheckPlace filters by enabled layer and geodesic distance, and sends features with a Custom_flag
 * attribute to CheckCustomWarnPlace, which applies per-feature distance, course and speed limits.
 * Each check labels where a feature lies relative to the ship using the left and right polygons in
 * CreateIntersectTri, and only labelled results reach the shared lists.
 */
package com.garnevio.ses.module.arcgis;

import android.graphics.Color;

import com.esri.arcgisruntime.geometry.GeodeticCurveType;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.ProximityResult;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.garnevio.ses.domain.CustomWarn;
import com.garnevio.ses.domain.HDCheckEntity;
import com.garnevio.ses.domain.HDEntity;
import com.garnevio.ses.domain.WarnEneity;
import com.garnevio.ses.domain.report.Localship;
import com.garnevio.ses.module.math.CreateIntersectTri;
import com.garnevio.ses.module.math.NavMath;
import com.garnevio.ses.module.wkt.WKTConverter;
import com.garnevio.ses.utils.CacheManager;

/**
 * Holds no state of its own; every method is static and reads or writes statics in MapSource,
 * NavSetting and CreateIntersectTri.
 */
public class WarnUtil {

    /**
     * Decides whether one graphic should warn at ship position po and, if so, appends a WarnEneity
     * to MapSource.warnEneities. Any exception is printed and the feature is skipped; for example,
     * a missing 图层 (layer) attribute throws a NullPointerException.
     */
    private static void CheckPlace(Graphic feature, Point po){
        try {
            String layer=feature.getAttributes().get("图层").toString();
            // Only layers enabled in the warning settings are checked, and custom features are
            // routed only after passing this gate.
            if(!NavSetting.SETTING_WARNLAYERS.contains(layer)){
                return;
            }

            // Features flagged as custom use their own distance, course and speed limits instead
            // of the rules below.
            if(feature.getAttributes().containsKey("Custom_flag")){
                CheckCustomWarnPlace(feature,po);
                return;
            }

            // Distance is taken from the point of the geometry nearest to po, so a long line or
            // large polygon is measured from its closest part rather than its centre.
            ProximityResult ng = GeometryEngine.nearestCoordinate(feature.getGeometry(), po);
            if(ng==null) {
                return;
            }else {
                Point np=ng.getCoordinate();
                Double distance = GeometryEngine.distanceGeodetic(np,po, MapSource.METERS, MapSource.DEGREES, GeodeticCurveType.GEODESIC).getDistance();
                // Features strictly farther than the front distance setting are ignored; one
                // exactly at the limit still warns.
                if(distance>NavSetting.SETTING_FRONT_DISTANCE){
                    return;
                }
                WarnEneity eneity=new WarnEneity();
                // Layer-specific attributes are read in their own try, so a bad Voice or Wtype
                // value only loses those extras, not the warning.
                try{
                    if(layer.equals("整治建筑物")){
                        // For 整治建筑物 features the spoken text comes from the Voice attribute. A
                        // Wtype of "2" keeps the warning but silences its notice.
                        if(feature.getAttributes().containsKey("Voice") && feature.getAttributes().get("Voice")!=null){
                            eneity.setMark(feature.getAttributes().get("Voice").toString());
                        }

                        if(feature.getAttributes().containsKey("Wtype")){
                            String wtype=feature.getAttributes().get("Wtype").toString();
                            if(wtype.equals("2")) {
                                eneity.setIsnotice(false);
                            }
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

                eneity.setGraphic(feature);
                eneity.setDistance(distance);
                // The type is the upper-cased GeometryType enum name, so points compare as "POINT"
                // and every other geometry type takes the line/polygon branch below.
                eneity.setType(feature.getGeometry().getGeometryType().name().toUpperCase());
                if(eneity.getType().equals("POINT")) {
                    try {
                        // buoys only warn while the course lies within their angle range
                        if (layer.equals("浮标")) {
                            Double cso = MapSource.currentLocation.getCourse();
                            Double angle_min = 0d, angle_max = 0d;
                            if (feature.getAttributes().containsKey("Angle_min") ) {
                                angle_min = Double.parseDouble(feature.getAttributes().get("Angle_min").toString());
                            }
                            if (feature.getAttributes().containsKey("Angle_max")) {
                                angle_max = Double.parseDouble(feature.getAttributes().get("Angle_max").toString());
                            }
                            // A range that does not cross north has a non-negative angle_min: with
                            // 40 and 120, a course of 30 or 130 returns here and 80 passes.
                            if ((angle_min >= 0 && (cso < angle_min || cso > angle_max))) {
                                return;
                            }
                            // A range crossing north has a negative angle_min: with -30 and 30 the
                            // skipped band is 30 < course < 330, so courses 350 and 10 pass and
                            // 100 returns.
                            if ((angle_min < 0 && (cso > angle_max && cso < (angle_min + 360)))
                                    ) {
                                return;
                            }
                        }
                    }catch (NumberFormatException ex){
                        ex.printStackTrace();
                    }

                    // Points use containment in the left and right polygons. A point in both,
                    // where they overlap, is labelled 前方 (ahead); in one only it gets 左前方 or 右前方;
                    // in neither it gets no place and is dropped at the end.
                    boolean isInLeftTri= GeometryEngine.contains(CreateIntersectTri.leftpoly,feature.getGeometry());
                    boolean isInRightTri=GeometryEngine.contains(CreateIntersectTri.rightpoly,feature.getGeometry());
                    if(isInLeftTri && isInRightTri){
                        eneity.setPlace("前方");
                    }else {
                        if( isInLeftTri){
                            eneity.setPlace("左前方");
                        }

                        if(isInRightTri){
                            eneity.setPlace("右前方");
                        }
                    }

                }else {
                    // Lines and polygons first check whether the ship is inside the geometry (进入,
                    // entered). Only otherwise does intersection with the side polygons choose
                    // ahead, left-ahead or right-ahead.
                    if(GeometryEngine.contains(feature.getGeometry(),po)){
                        eneity.setPlace("进入");
                    }else {

                        boolean isInrLeftTri= GeometryEngine.intersects(CreateIntersectTri.leftpoly,feature.getGeometry());
                        boolean isInrRightTri=GeometryEngine.intersects(CreateIntersectTri.rightpoly,feature.getGeometry());
                        if(isInrLeftTri && isInrRightTri){
                            eneity.setPlace("前方");
                        }else if( isInrLeftTri){
                            eneity.setPlace("左前方");
                        }else if(isInrRightTri){
                            eneity.setPlace("右前方");
                        }
                    }
                }
                // A null place means the feature touches neither side polygon, so nothing is
                // reported even though it is within range.
                if(eneity.getPlace()!=null) {
                    MapSource.warnEneities.add(eneity);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Applies the per-feature settings read by CustomWarn to a feature that has already passed the
     * layer gate, then appends a WarnEneity carrying its message and its show, voice and custom
     * flags. Exceptions are printed and the feature is dropped.
     */
    private static void CheckCustomWarnPlace(Graphic feature, Point po){
        try {

            CustomWarn customWarn=new CustomWarn(feature);
            ProximityResult ng = GeometryEngine.nearestCoordinate(feature.getGeometry(), po);


            Point np=ng.getCoordinate();
            Double distance = GeometryEngine.distanceGeodetic(np,po, MapSource.METERS, MapSource.DEGREES, GeodeticCurveType.GEODESIC).getDistance();
            // A positive warn_distance overrides the global front distance. With warn_distance
            // 200, a feature 250 away returns even if the global setting is 500. Zero or a
            // negative value falls back to the global setting.
            if(customWarn.getWarn_distance()>0){
                if(distance>customWarn.getWarn_distance() ) {
                    return;
                }
            }else {
                if(distance>NavSetting.SETTING_FRONT_DISTANCE) {
                    return;
                }
            }

            // Both angle limits at 0 means no course filter. Otherwise the same wrap rule as for
            // buoys applies, where a negative minimum means the range crosses north.
            if(customWarn.getAngle_min() != 0 || customWarn.getAngle_max() != 0) {
                Double cso = MapSource.currentLocation.getCourse();
                if ((customWarn.getAngle_min() >= 0 && (cso < customWarn.getAngle_min() || cso > customWarn.getAngle_max()))
                        ) {
                    return;
                }
                if(( (customWarn.getAngle_min() < 0 && (cso > customWarn.getAngle_max() && cso < (customWarn.getAngle_min() + 360))))
                ){
                    return;
                }
            }

            // Both speed limits at 0 turns the speed filter off. Otherwise the ship speed must lie
            // in [speed_min, speed_max] inclusive; limits 2 and 8 reject 1.5 and 9 but accept 8.
            if(customWarn.getSpeed_min() != 0 || customWarn.getSpeed_max() != 0) {
                Double speed = MapSource.currentLocation.getSpeed();
                if (speed < customWarn.getSpeed_min() || speed>customWarn.getSpeed_max()
                ) {
                    return;
                }

            }

            WarnEneity eneity=new WarnEneity();
            eneity.setGraphic(feature);
            eneity.setDistance(distance);
            eneity.setType(feature.getGeometry().getGeometryType().name().toUpperCase());
            // A flag of 0 hides the warning or silences its notice; any other value leaves the
            // entity's own setting untouched.
            if(customWarn.getShow_flag() == 0) {
                eneity.setIsshow(false);
            }
            if(customWarn.getVoice_flag() == 0) {
                eneity.setIsnotice(false);
            }
            if(customWarn.getCustom_flag() == 1) {
                eneity.setCustomWarn(true);
            }
            eneity.setMark(customWarn.getWarnMsg());

            if(eneity.getType().equals("POINT")) {


                // A warn_flag of 0 on a point labels it 全部 (all), so it warns within range
                // whatever side it is on. Any other value uses the side-polygon test as in
                // CheckPlace.
                if(customWarn.getWarn_flag() == 0){
                    eneity.setPlace("全部");
                }else {
                    boolean isInLeftTri = GeometryEngine.contains(CreateIntersectTri.leftpoly, feature.getGeometry());
                    boolean isInRightTri = GeometryEngine.contains(CreateIntersectTri.rightpoly, feature.getGeometry());
                    if (isInLeftTri && isInRightTri) {
                        eneity.setPlace("前方");
                    } else {
                        if (isInLeftTri) {
                            eneity.setPlace("左前方");
                        }

                        if (isInRightTri) {
                            eneity.setPlace("右前方");
                        }
                    }
                }

            }else {
                boolean containFlay= GeometryEngine.contains(feature.getGeometry(),po);
                // For lines and polygons, a warn_flag of 1 warns only once the ship is inside; any
                // other value also warns on approach through the side polygons.
                if(customWarn.getWarn_flag()==1){
                    if(containFlay){
                        eneity.setPlace("进入");
                    }
                }else {
                    if(containFlay){
                        eneity.setPlace("进入");
                    }else {

                        boolean isInrLeftTri = GeometryEngine.intersects(CreateIntersectTri.leftpoly, feature.getGeometry());
                        boolean isInrRightTri = GeometryEngine.intersects(CreateIntersectTri.rightpoly, feature.getGeometry());
                        if (isInrLeftTri && isInrRightTri) {
                            eneity.setPlace("前方");
                        } else if (isInrLeftTri) {
                            eneity.setPlace("左前方");
                        } else if (isInrRightTri) {
                            eneity.setPlace("右前方");
                        }
                    }
                }
            }
            if(eneity.getPlace()!=null) {
                MapSource.warnEneities.add(eneity);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Runs one warning pass off the calling thread and returns at once. Without a current location
     * no thread starts and the previous results stay in place. Each call starts a new thread, and
     * the class lock makes overlapping passes run one after another rather than interleave their
     * clear, fill and draw steps.
     */
    public static void QueryWarn(final DrawGeometry draw){
        try {
            if (MapSource.currentLocation==null) {
                return ;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                  synchronized (WarnUtil.class) {
                    // Both result lists are cleared on the worker thread, one pass at a time. The
                    // worker then refills them and draws them, so the draw calls see only this
                    // pass's results.
                    MapSource.warnEneities.clear();
                    MapSource.HDCes.clear();

                    // With warnings switched off the lists stay empty, but both draw calls still
                    // run.
                    if (NavSetting.SETTING_OPEN_WARN) {
                        // The location becomes a WGS84 point (sr4326), with longitude as x and
                        // latitude as y, and every check in this pass shares it.
                        Point po = new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat(), MapSource.sr4326);

                        for(int i=0;i<MapSource.AllPGraphicList.size();i++){
                            CheckPlace(MapSource.AllPGraphicList.get(i),po);
                        }
                        for(int i=0;i<MapSource.AllLGraphicList.size();i++){
                            CheckPlace(MapSource.AllLGraphicList.get(i),po);
                        }
                        for(int i=0;i<MapSource.AllMGraphicList.size();i++){
                            CheckPlace(MapSource.AllMGraphicList.get(i),po);
                        }
                    }
                    draw.drawWarnFeatures();
                    // Channel checks fill MapSource.HDCes after the feature warnings are drawn and
                    // before the channel warnings are drawn.
                    QueryHDWarn();
                    draw.drawHDWarn();
                  }
                }

            }).start();


        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Checks the custom channel records in MapSource.HDEntitys against the ship position and adds
     * at most one HDCheckEntity to MapSource.HDCes. The method returns after the first record, in
     * list order, that is near and crossing a side polygon or that contains the ship.
     */
    private static void QueryHDWarn(){
        // The 定制航道 layer must be enabled and warnings switched on; an absent or empty record list
        // leaves nothing to do.
        if(  ! NavSetting.SETTING_WARNLAYERS.contains("定制航道") || ! NavSetting.SETTING_OPEN_WARN || null==MapSource.HDEntitys || MapSource.HDEntitys.size()<=0) {
            return ;
        }
        for(int i=0;i<MapSource.HDEntitys.size();i++){
            HDEntity hdEntity=MapSource.HDEntitys.get(i);
            Symbol symbol=null;
            Geometry geometry=null;
            try {
                // Each record's WKT is converted to ArcGIS JSON for WGS84 and paired with a red
                // symbol. An unknown type leaves geometry null and a parse failure is printed, so
                // the record is skipped in either case.
                switch (hdEntity.getType().toLowerCase()) {
                    case "point":
                        geometry = Geometry.fromJson(WKTConverter.getPOINTWktToJson(hdEntity.getWkt(), 4326), MapSource.sr4326);
                        symbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, Color.RED, 5);
                        break;
                    case "linestring":
                        geometry = Geometry.fromJson(WKTConverter.getLINESTRINGWktToJson(hdEntity.getWkt(), 4326), MapSource.sr4326);
                        symbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.RED, 5);
                        break;
                    case "polygon":
                        geometry = Geometry.fromJson(WKTConverter.getPOLYGONWktToJson(hdEntity.getWkt(), 4326), MapSource.sr4326);
                        symbol = new SimpleFillSymbol(SimpleFillSymbol.Style.FORWARD_DIAGONAL, Color.parseColor("#880000FF"),
                                new SimpleLineSymbol(SimpleLineSymbol.Style.DOT, Color.RED, 1));
                        break;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            if(geometry!=null) {
                try {
                    boolean isNear = false;
                    boolean crossesTri = false;
                    Point po = new Point(MapSource.currentLocation.getLon(), MapSource.currentLocation.getLat(), MapSource.sr4326);

                    ProximityResult ng = GeometryEngine.nearestCoordinate(geometry, po);
                    Point np = ng.getCoordinate();
                    Double distance = GeometryEngine.distanceGeodetic(np, po, MapSource.METERS, MapSource.DEGREES, GeodeticCurveType.GEODESIC).getDistance();
                    // This test is strict, so a channel exactly at the front distance is not near,
                    // whereas CheckPlace still warns at that distance.
                    if (distance < NavSetting.SETTING_FRONT_DISTANCE) {
                        isNear = true;
                    }
                    // Crossing needs intersection with either side polygon; unlike feature
                    // warnings, left and right are not told apart here.
                    if (isNear) {
                        boolean tl = GeometryEngine.intersects(CreateIntersectTri.leftpoly, geometry);
                        boolean tr = GeometryEngine.intersects(CreateIntersectTri.rightpoly, geometry);
                        if (tl) {
                            crossesTri = true;
                        }

                        if (tr) {
                            crossesTri = true;
                        }
                    }
                    boolean containFlay = GeometryEngine.contains(geometry, po);
                    // A record is reported when it is both near and crossing, or when it contains
                    // the ship; otherwise the loop moves on.
                    if ((!isNear || !crossesTri) && !containFlay) {

                    } else {
                        HDCheckEntity checkEntity = new HDCheckEntity();
                        checkEntity.setGraphic(new Graphic(geometry, symbol));
                        checkEntity.setName(hdEntity.getGuid());
                        // mess holds the channel name plus its remark and may gain rule remarks
                        // below; tmp holds only the short entered or about-to-enter phrase.
                        String mess = "";
                        String tmp = "";

                        if (isNear && crossesTri && !containFlay) {

                            mess = "即将进入" + hdEntity.getHdmc() + "，" + hdEntity.getBz();
                            tmp = "即将进入" + hdEntity.getHdmc();
                        }
                        // The two texts exclude each other: the approach text needs the ship
                        // outside the channel, and the entry text needs it inside.
                        if (containFlay) {
                            mess = "进入" + hdEntity.getHdmc() + "，" + hdEntity.getBz();
                            tmp = "进入" + hdEntity.getHdmc();
                        }
                        try {
                            Localship localship = null;
                            // Ship particulars come from server data when that setting is on and
                            // data exists. Otherwise they come from the cache under
                            // LOCAL_SHIP_INFO, and failing that from a record of all "0" values,
                            // so the rule checks still run.
                            if (NavSetting.SETTING_USE_SERVER_DATA && MapSource.localship != null) {
                                localship = MapSource.localship;
                            } else {
                                localship = CacheManager.getInstance().get(Localship.class, "LOCAL_SHIP_INFO");
                            }
                            if (localship == null) {
                                localship = new Localship("0", "0", "0", "0");
                            }
                            // Each non-blank tgxz rule is tested by NavMath.CheckSKCB against
                            // tonnage, power, length and ship type. Only the first match appends
                            // its remark and marks the ship as controlled, and a non-numeric ship
                            // field skips that rule.
                            for (int es = 0; es < hdEntity.getTgxz_entities().size(); es++) {
                                HDEntity.HD_TGXZ_Entity tgxzEntity = hdEntity.getTgxz_entities().get(es);
                                if (tgxzEntity.getGz() == null || tgxzEntity.getGz().trim().isEmpty()) {
                                    continue;
                                }
                                try {
                                    if (NavMath.CheckSKCB(tgxzEntity.getGz(), Double.parseDouble(localship.getTonnage()), Double.parseDouble(localship.getPower()), Double.parseDouble(localship.getShipLength()), localship.getShipType())) {
                                        mess = mess + "," + tgxzEntity.getBz();
                                        checkEntity.setControlship(true);
                                        break;
                                    }
                                } catch (NumberFormatException ex1) {
                                    ex1.printStackTrace();
                                }
                            }

                            // The kzgd rules are checked the same way but independently, so mess
                            // can end with one remark from each list.
                            for (int es = 0; es < hdEntity.getKzgd_entities().size(); es++) {

                                // The record is read again through MapSource.HDEntitys.get(i),
                                // which is the same element as hdEntity for this index.
                                HDEntity.HD_KZGD_Entity kzgdEntity = MapSource.HDEntitys.get(i).getKzgd_entities().get(es);
                                if (kzgdEntity.getGz() == null || kzgdEntity.getGz().trim().isEmpty()) {
                                    continue;
                                }
                                try {
                                    if (NavMath.CheckSKCB(kzgdEntity.getGz(), Double.parseDouble(localship.getTonnage()), Double.parseDouble(localship.getPower()), Double.parseDouble(localship.getShipLength()), localship.getShipType())) {
                                        mess = mess + "," + kzgdEntity.getBz();
                                        checkEntity.setControlship(true);
                                        break;
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        checkEntity.setVt(mess);
                        checkEntity.setVttmp(tmp);
                        checkEntity.setEntity(hdEntity);
                        MapSource.HDCes.add(checkEntity);
                        // Returning here ends the whole scan, so later channel records are not
                        // checked in this pass.
                        return;
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }

        }
    }

}

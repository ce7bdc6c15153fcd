/*
 * Keeps a short position trail for one ship in the shared list MapSource.trailPoints, adding a
 * point for each location update. The list is reset when the ship's MMSI changes or when a jump is
 * over 600. Smaller moves under 1 only refresh the last point's time, and at most 10 points are
 * kept.
 */
package com.garnevio.ses.module.arcgis;

import com.garnevio.ses.domain.ShipLocation;
import com.garnevio.ses.domain.TrailPoint;
import com.garnevio.ses.module.math.NavMath;

public class TrailTuil {
    /**
     * 计算轨迹点
     */
    public static void addPoint(ShipLocation location, String new_mmsi) {
        try {
            // A null new_mmsi clears the list on every call, so the trail then holds only the
            // latest position.
            if (new_mmsi == null || !location.getMmsi().trim().equals(new_mmsi.trim())) {
                //如果要显示的MMSI与显示的MMSI不同，则清空数据
                MapSource.trailPoints.clear();
            }
            if (MapSource.trailPoints.size() <= 0) {
                //没有轨迹点时加入第一个点
                if (location.getLon() != null && location.getLat() != null) {
                    TrailPoint point = new TrailPoint();
                    // The first point goes through toString and parseDouble. Coordinate text that
                    // is not a number throws NumberFormatException, which is caught, leaving the
                    // list empty.
                    point.setLon(Double.parseDouble(location.getLon().toString()));
                    point.setLat(Double.parseDouble(location.getLat().toString()));
                    point.setTime(location.getPostime());
                    MapSource.trailPoints.add(point);
                }
            } else if (location.getLon() != null && location.getLat() != null) {
                TrailPoint last = MapSource.trailPoints.get(MapSource.trailPoints.size() - 1);
                double dis = NavMath.GetDistance(last.getLat(), last.getLon(), location.getLat(), location.getLon());
                if (dis < 1) {//如果距离小于1米，则不进行保存，只把时间更新
                    MapSource.trailPoints.get(MapSource.trailPoints.size() - 1).setTime(location.getPostime());
                } else {
                    if (dis > 600) {
                        MapSource.trailPoints.clear();
                    }
                    TrailPoint point = new TrailPoint();
                    point.setLon(location.getLon());
                    point.setLat(location.getLat());
                    point.setTime(location.getPostime());
                    MapSource.trailPoints.add(point);
                    // Example: with 10 points stored, adding an 11th makes the size 11, so index 0
                    // is dropped and 10 remain.
                    if (MapSource.trailPoints.size() >= 11) {//保留10个点
                        MapSource.trailPoints.remove(0);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}

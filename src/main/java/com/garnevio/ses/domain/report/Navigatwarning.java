package com.garnevio.ses.domain.report;

/**
 * A navigation warning near the ship, as the position report returns it: type point, line or
 * polygon, its WKT coordinates, title and text, event (1 near, 2 entered) and distance in metres.
 */
public class Navigatwarning {
    private String id;
    private String type;
    private String title;
    private String contents;
    /**
     * The WKT shape here must agree with type: point, line or polygon.
     */
    private String coordinates;
    /**
     * event is the string "1" or "2", so compare it with equals, not as a number.
     */
    private String event;
    /**
     * Distance is metres stored as text. Parse it before comparing, because string order differs
     * from numeric order ("900" sorts after "1200").
     */
    private String distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}

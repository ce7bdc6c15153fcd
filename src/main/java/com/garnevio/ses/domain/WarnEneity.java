package com.garnevio.ses.domain;

import com.esri.arcgisruntime.mapping.view.Graphic;

/**
 * A warning target found near the ship: its graphic on the map, the layer it comes from (place),
 * its distance in metres and whether it was shown, announced or set up by the user.
 */
public class WarnEneity {
    private Graphic graphic;
    /**
     * Name of the layer the graphic comes from.
     */
    private String place;
    private String type;
    private String mark;
    /**
     * Metres from the ship; boxed, so null until it is measured.
     */
    private Double distance;
    /**
     * isshow and isnotice start false, so a new target is neither shown nor announced until these
     * are set.
     */
    private boolean isshow;
    private boolean isnotice;
    /**
     * True for a target the user set up rather than one found from a layer.
     */
    private boolean customWarn;

    public Graphic getGraphic() {
        return graphic;
    }

    public void setGraphic(Graphic graphic) {
        this.graphic = graphic;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public boolean getIsshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public boolean getIsnotice() {
        return isnotice;
    }

    public void setIsnotice(boolean isnotice) {
        this.isnotice = isnotice;
    }

    public boolean getCustomWarn() {
        return customWarn;
    }

    public void setCustomWarn(boolean customWarn) {
        this.customWarn = customWarn;
    }
}

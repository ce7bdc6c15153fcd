/*
 * Mutable holder linking an HDEntity with the map Graphic that draws it, plus a name, a
 * control-point flag that starts false and two strings, vt and vttmp. Every field is set and read
 * through plain accessors with no checks.
 */
package com.garnevio.ses.domain;

import com.esri.arcgisruntime.mapping.view.Graphic;

/**
 * 航道灯标的实体类
 */
public class HDCheckEntity {

    private HDEntity entity;
    private Graphic graphic;

    private String name;

    // 判断是否是控制点航标
    private boolean controlship = false;

    public HDEntity getEntity() {
        return entity;
    }

    public void setEntity(HDEntity entity) {
        this.entity = entity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isControlship() {
        return controlship;
    }

    public void setControlship(boolean controlship) {
        this.controlship = controlship;
    }

    public Graphic getGraphic() {
        return graphic;
    }

    public void setGraphic(Graphic graphic) {
        this.graphic = graphic;
    }
    /**
     * vt and vttmp start null and are only stored and returned here.
     */
    private String vt;
    private String vttmp;

    public String getVt() {
        return vt;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }

    public String getVttmp() {
        return vttmp;
    }

    public void setVttmp(String vttmp) {
        this.vttmp = vttmp;
    }
}

/*
 * Holds a fairway section and its two rule lists as mutable Serializable beans; the getters return
 * the lists themselves, so changes made through them alter the section. Each rule is only a pair
 * of strings, gz and bz, and nothing here parses them.
 */
package com.garnevio.ses.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A fairway (航道) section with its shape and its passage restriction and control height rules;
 * each rule gz is checked against the own ship (NavMath.CheckSKCB) and its note bz is shown.
 */
public class HDEntity implements Serializable {
    private String guid;
    private String hdmc;//航道名称
    private String type;
    /**
     * Note of the section itself, separate from the bz of each rule.
     */
    private String bz;//备注
    /**
     * Shape kept as text; nothing here parses it.
     */
    private String wkt;
    /**
     * Null until its setter is called, so code that loops over either list must allow for null as
     * well as for an empty list.
     */
    private List<HD_TGXZ_Entity> tgxz_entities;//通航限制
    private List<HD_KZGD_Entity> kzgd_entities;//控制高度

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getHdmc() {
        return hdmc;
    }

    public void setHdmc(String hdmc) {
        this.hdmc = hdmc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public List<HD_TGXZ_Entity> getTgxz_entities() {
        return tgxz_entities;
    }

    public void setTgxz_entities(List<HD_TGXZ_Entity> tgxz_entities) {
        this.tgxz_entities = tgxz_entities;
    }

    public List<HD_KZGD_Entity> getKzgd_entities() {
        return kzgd_entities;
    }

    public void setKzgd_entities(List<HD_KZGD_Entity> kzgd_entities) {
        this.kzgd_entities = kzgd_entities;
    }

    /**
     * A passage restriction rule.
     */
    public static class HD_TGXZ_Entity implements Serializable {
        /**
         * Static and Serializable, so entries serialize with the section's list; a
         * non-serializable element would make writing the whole section throw
         * NotSerializableException.
         */
        private String gz;//规则
        private String bz;

        public String getGz() {
            return gz;
        }

        public void setGz(String gz) {
            this.gz = gz;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }
    }

    /**
     * A control height rule.
     */
    public static class HD_KZGD_Entity implements Serializable {
        /**
         * Same two strings as HD_TGXZ_Entity but a separate type, so the generic lists keep the
         * two kinds of rule apart.
         */
        private String gz;//规则
        private String bz;

        public String getGz() {
            return gz;
        }

        public void setGz(String gz) {
            this.gz = gz;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }
    }
}

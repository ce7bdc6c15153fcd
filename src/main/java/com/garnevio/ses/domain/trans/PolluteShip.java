/*
 * Holds one ship record and a list of its storage entries as plain mutable state. Every field is
 * set and read through a matching setter and getter, with no checks or conversion. The nested
 * StorageEntity type carries the capacities of each storage entry. The ship_id field is exposed
 * under the property name ship_no, so code that maps properties by accessor name sees ship_no, not
 * ship_id. Both types implement Serializable.
 */
package com.garnevio.ses.domain.trans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming a field changes it, and data written with the earlier shape can no longer
 * be read.
 */
public class PolluteShip implements Serializable {

    /**
     * guid : dsdsdsd
     * shipname_cn : some ship
     * nation : 66
     * mmsi : 123456787
     * people_online : 8
     * ship_type_code : 63
     * ship_type_name : 机动渔船（含渔拖轮）
     * storage : [{"standard_capacity":18.41,"pollutant_capacity":62.5,"unit":"立方米","storage_code":"33","type":"固态","sbin_guid":"dsdsdsd","id":1}]
     */

    private String guid;
    private String shipname_cn;
    private String mmsi;
    private String nation;
    /**
     * This is a primitive int, so a record whose setter was never called reads 0 rather than null,
     * and that 0 cannot be told apart from an explicit zero.
     */
    private int people_online;
    private String ship_type_code;
    private String ship_type_name;
    /**
     * The caller's list reference is held as given, with no copy. It stays null until setStorage
     * is called, so readers must handle null as well as an empty list.
     */
    private List<StorageEntity> storage;
    /**
     * Read and written only through getShip_no and setShip_no; no accessor is named after ship_id
     * itself.
     */
    private String ship_id;
    private String ship_imo;

    public String getShip_type_name() {
        return ship_type_name;
    }

    public void setShip_type_name(String ship_type_name) {
        this.ship_type_name = ship_type_name;
    }

    public String getShip_no() {
        return ship_id;
    }

    public void setShip_no(String ship_no) {
        this.ship_id = ship_no;
    }

    public String getShip_imo() {
        return ship_imo;
    }

    public void setShip_imo(String ship_imo) {
        this.ship_imo = ship_imo;
    }

    public void setMmsi(String mmsi) {
        this.mmsi = mmsi;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPeople_online(int people_online) {
        this.people_online = people_online;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setShipname_cn(String shipname_cn) {
        this.shipname_cn = shipname_cn;
    }

    public void setShip_type_code(String ship_type_code) {
        this.ship_type_code = ship_type_code;
    }

    public void setStorage(List<StorageEntity> storage) {
        this.storage = storage;
    }

    public String getMmsi() {
        return mmsi;
    }

    public String getNation() {
        return nation;
    }

    public int getPeople_online() {
        return people_online;
    }

    public String getGuid() {
        return guid;
    }

    public String getShipname_cn() {
        return shipname_cn;
    }

    public String getShip_type_code() {
        return ship_type_code;
    }

    public List<StorageEntity> getStorage() {
        return storage;
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * PolluteShip and must be created from one. Java serialization writes that enclosing ship
     * along with the entry.
     */
    public class StorageEntity implements Serializable{
        /**
         * standard_capacity : 18.41
         * pollutant_capacity : 62.5
         * unit : 立方米
         * storage_code : 33
         * type : 固态
         * sbin_guid : dsdsdsd
         * id : 1
         */

        private long id;
        private String sbin_guid;
        private String storage_code;
        private String type;
        private String updated_time;
        private String unit;
        /**
         * Both capacities are plain doubles stored as given. The unit string is held separately,
         * and nothing here converts or checks values against it, so 18.41 and 62.5 are in whatever
         * unit the unit field names.
         */
        private double standard_capacity;
        private double pollutant_capacity;
        public void setUpdated_time(String updated_time) {
            this.updated_time = updated_time;
        }
        public void setUnit(String unit) {
            this.unit = unit;
        }
        public void setPollutant_capacity(double pollutant_capacity) {
            this.pollutant_capacity = pollutant_capacity;
        }
        public void setStorage_code(String storage_code) {
            this.storage_code = storage_code;
        }
        public void setId(long id) {
            this.id = id;
        }
        public void setSbin_guid(String sbin_guid) {
            this.sbin_guid = sbin_guid;
        }
        public void setStandard_capacity(double standard_capacity) {
            this.standard_capacity = standard_capacity;
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getUpdated_time() {
            return updated_time;
        }
        public String getUnit() {
            return unit;
        }
        public double getPollutant_capacity() {
            return pollutant_capacity;
        }
        public String getStorage_code() {
            return storage_code;
        }
        public long getId() {
            return id;
        }
        public String getSbin_guid() {
            return sbin_guid;
        }
        public double getStandard_capacity() {
            return standard_capacity;
        }
        public String getType() {
            return type;
        }
    }


}

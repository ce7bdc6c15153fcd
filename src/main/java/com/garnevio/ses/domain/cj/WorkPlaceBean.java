/*
 * Holds element id and type, area name and type, limit and page, an id, and a list of
 * ServiceTypeEntity entries, all through plain accessors; the class is Serializable, and so is
 * each entry.
 */
package com.garnevio.ses.domain.cj;

import java.io.Serializable;
import java.util.List;

public class WorkPlaceBean implements Serializable{
    private String eleId ;
    private String eleType ;
    private String areaName ;
    private String areaType ;
    /**
     * limit and page are primitive ints, so both read 0 until set; nothing here checks that they
     * are positive.
     */
    private int    limit ;
    private int   page  ;
    private String id ;
    private List<ServiceTypeEntity> serviceType ;




    public void setEleType(String eleType) {
        this.eleType = eleType;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getServiceType.
     */
    public void setServiceType(List<ServiceTypeEntity> serviceType) {
        this.serviceType = serviceType;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setEleId(String eleId) {
        this.eleId = eleId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEleType() {
        return eleType;
    }

    public List<ServiceTypeEntity> getServiceType() {
        return serviceType;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaType() {
        return areaType;
    }

    public int getLimit() {
        return limit;
    }

    public String getEleId() {
        return eleId;
    }

    public int getPage() {
        return page;
    }

    public String getId() {
        return id;
    }

    /**
     * Non-static inner class: each entry holds a hidden reference to a WorkPlaceBean, must be
     * created as bean.new ServiceTypeEntity(), and serialising it also writes that enclosing bean.
     */
    public class ServiceTypeEntity implements Serializable{
        /**
         * serviceId : 00
         * segement :
         * serviceName : 围油栏
         * isFree : false
         */

        private String isFree ;
        private String segement ;
        private String serviceId ;
        private String serviceName ;

        /**
         * isFree is text, not a boolean, so a check for free service compares strings such as
         * "false" rather than testing a flag.
         */
        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setSegement(String segement) {
            this.segement = segement;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getIsFree() {
            return isFree;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getSegement() {
            return segement;
        }

        public String getServiceName() {
            return serviceName;
        }
    }
}

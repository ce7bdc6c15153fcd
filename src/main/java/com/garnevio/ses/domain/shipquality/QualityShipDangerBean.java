/*
 * Holds one serializable record of five strings, mmsi, cnShipName, checkResult, countNum and
 * createdTime, with unchecked getters and setters.
 */
package com.garnevio.ses.domain.shipquality;

import java.io.Serializable;

public class QualityShipDangerBean implements Serializable {

  private String checkResult;
  /**
   * A string. Parse it before adding counts, e.g. Integer.parseInt("12") gives 12; null or
   * non-digit text throws NumberFormatException.
   */
  private String countNum;
  private String cnShipName;
  private String mmsi;
  private String createdTime;



  public String getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }



  public String getCheckResult() {
    return checkResult;
  }

  public void setCheckResult(String checkResult) {
    this.checkResult = checkResult;
  }

  public String getCountNum() {
    return countNum;
  }

  public void setCountNum(String countNum) {
    this.countNum = countNum;
  }

  public String getCnShipName() {
    return cnShipName;
  }

  public void setCnShipName(String cnShipName) {
    this.cnShipName = cnShipName;
  }

  public String getMmsi() {
    return mmsi;
  }

  public void setMmsi(String mmsi) {
    this.mmsi = mmsi;
  }
}

/*
 * Holds one record of eleven string fields with unchecked getters and setters. Scores, counts and
 * times are all text, so totalScore and runawayCount must be parsed before any arithmetic, and
 * createdTime keeps whatever format the caller supplied. QualityHistoryDetailBean also has a crId
 * field, and matching records on it is left to callers.
 */
package com.garnevio.ses.domain.shipquality;

import java.io.Serializable;

public class QualityHistoryBean implements Serializable {

  private String crId;
  private String createdTime;
  private String checkResult;
  private String mmsi;
  private String checkGeom;
  private String cnShipName;
  private String name;
  /**
   * Kept as text. Parse it first, e.g. Double.parseDouble("85.5") gives 85.5, because string
   * comparison puts "9" after "85".
   */
  private String totalScore;
  private String createdBy;
  /**
   * Also a string. Integer.parseInt throws NumberFormatException on null or non-numeric text, so
   * check the value before converting it.
   */
  private String runawayCount;
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  /**
   * Declared after its accessors. Field order in the source does not affect access or
   * serialization.
   */
  private String companyName;

  public String getRunawayCount() {
    return runawayCount;
  }

  public void setRunawayCount(String runawayCount) {
    this.runawayCount = runawayCount;
  }

  public String getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }

  public String getCrId() {
    return crId;
  }

  public void setCrId(String crId) {
    this.crId = crId;
  }

  public String getCheckResult() {
    return checkResult;
  }

  public void setCheckResult(String checkResult) {
    this.checkResult = checkResult;
  }

  public String getMmsi() {
    return mmsi;
  }

  public void setMmsi(String mmsi) {
    this.mmsi = mmsi;
  }

  public String getCheckGeom() {
    return checkGeom;
  }

  public void setCheckGeom(String checkGeom) {
    this.checkGeom = checkGeom;
  }

  public String getCnShipName() {
    return cnShipName;
  }

  public void setCnShipName(String cnShipName) {
    this.cnShipName = cnShipName;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getTotalScore() {
    return totalScore;
  }

  public void setTotalScore(String totalScore) {
    this.totalScore = totalScore;
  }

  public String getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }
}

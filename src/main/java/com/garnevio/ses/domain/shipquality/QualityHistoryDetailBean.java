/*
 * Holds one detail record of nine string fields with plain getters and setters. Its crId matches
 * the field of the same name in QualityHistoryBean, and linking the two is left to callers. Unlike
 * that class it does not implement Serializable, so Java serialization of an object graph that
 * contains it fails with NotSerializableException.
 */
package com.garnevio.ses.domain.shipquality;

public class QualityHistoryDetailBean {

  private String cdId;
  private String checkCode;
  private String crId;
  private String mcId;
  /**
   * Text, like totalScore in QualityHistoryBean, so convert each value before summing scores
   * across detail rows.
   */
  private String score;
  private String checkResult;
  private String createdBy;
  /**
   * The field and its accessors all use createdTimr, so the JavaBeans property is createdTimr, not
   * createdTime.
   */
  private String createdTimr;
  private String checkName;

  public String getCdId() {
    return cdId;
  }

  public void setCdId(String cdId) {
    this.cdId = cdId;
  }

  public String getCheckCode() {
    return checkCode;
  }

  public void setCheckCode(String checkCode) {
    this.checkCode = checkCode;
  }

  public String getCrId() {
    return crId;
  }

  public void setCrId(String crId) {
    this.crId = crId;
  }

  public String getScore() {
    return score;
  }

  public void setScore(String score) {
    this.score = score;
  }

  public String getCheckResult() {
    return checkResult;
  }

  public void setCheckResult(String checkResult) {
    this.checkResult = checkResult;
  }

  public String getCreatedBy() {
    return createdBy;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  public String getCreatedTimr() {
    return createdTimr;
  }

  public void setCreatedTimr(String createdTimr) {
    this.createdTimr = createdTimr;
  }

  public String getCheckName() {
    return checkName;
  }

  public void setCheckName(String checkName) {
    this.checkName = checkName;
  }

  public String getMcId() {
    return mcId;
  }

  public void setMcId(String mcId) {
    this.mcId = mcId;
  }
}

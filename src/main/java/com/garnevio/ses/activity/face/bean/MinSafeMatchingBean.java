/*
 * Holds four independent String values, a scope text, a remark and the start and end of a validity
 * period, with paired setters and getters and no validation; unset fields stay null.
 */
package com.garnevio.ses.activity.face.bean;

public class MinSafeMatchingBean {

	private String applyScopeCn;
	private String expdateEnd;
	private String remark;
	/**
	 * expdateStart is stored apart from expdateEnd, with no check on their order.
	 */
	private String expdateStart;
	
	public void setApplyScopeCn(String applyScopeCn) {
		this.applyScopeCn = applyScopeCn;
	}

	public String getApplyScopeCn() {
		return applyScopeCn;
	}

	public void setExpdateEnd(String expdateEnd) {
		this.expdateEnd = expdateEnd;
	}

	public String getExpdateEnd() {
		return expdateEnd;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public void setExpdateStart(String expdateStart) {
		this.expdateStart = expdateStart;
	}

	public String getExpdateStart() {
		return expdateStart;
	}

}

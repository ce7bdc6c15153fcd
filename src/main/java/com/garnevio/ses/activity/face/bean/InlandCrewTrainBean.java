/*
 * Carries one crew certificate record as a plain holder of String fields, each with a getter and
 * setter and no logic between them. It is not Serializable. Its fields have package-private
 * access, so other classes in this package can read or assign them directly without going through
 * the setters.
 */
package com.garnevio.ses.activity.face.bean;

// 内陆船员适任信息
public class InlandCrewTrainBean {
	/**
	 * With no access modifier, these fields are visible package-wide. Renaming one therefore
	 * affects any package-level code that uses it directly, not only the accessors.
	 */
	String certNo;// 证书编号
	String name;// 姓名
	String certStatus;// 证书状态
	String applLimiCn;// 适用范围
	String certCateName;// 证书类别名称
	String compTypeName; // 证书名称
	String shipLimiCn;// 船舶种类
	String shoreLimiCn;// 陆岸部门
	/**
	 * trainItemCode and trainItemName are set independently, so the class does not keep a code and
	 * its name in step.
	 */
	String trainItemCode; // 培训项目代码
	String trainItemName; // 培训项目名称
	String uniexamLimiCn;// 适任证书、持证人
	String issuDate; // 发证日期
	/**
	 * expdateStart and expdateEnd are separate text values. The class does not check that the
	 * start comes before the end or that either is present.
	 */
	String expdateStart;// 有效期起
	String expdateEnd; // 有效期止

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getApplLimiCn() {
		return applLimiCn;
	}

	public void setApplLimiCn(String applLimiCn) {
		this.applLimiCn = applLimiCn;
	}

	public String getIssuDate() {
		return issuDate;
	}

	public void setIssuDate(String issuDate) {
		this.issuDate = issuDate;
	}

	public String getExpdateStart() {
		return expdateStart;
	}

	public void setExpdateStart(String expdateStart) {
		this.expdateStart = expdateStart;
	}

	public String getExpdateEnd() {
		return expdateEnd;
	}

	public void setExpdateEnd(String expdateEnd) {
		this.expdateEnd = expdateEnd;
	}

	public String getCertStatus() {
		return certStatus;
	}

	public void setCertStatus(String certStatus) {
		this.certStatus = certStatus;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

    public String getCertCateName() {
        return certCateName;
    }

    public void setCertCateName(String certCateName) {
        this.certCateName = certCateName;
    }

    public String getCompTypeName() {
        return compTypeName;
    }

    public void setCompTypeName(String compTypeName) {
        this.compTypeName = compTypeName;
    }

    public String getUniexamLimiCn() {
        return uniexamLimiCn;
    }

    public void setUniexamLimiCn(String uniexamLimiCn) {
        this.uniexamLimiCn = uniexamLimiCn;
    }

    public String getShipLimiCn() {
        return shipLimiCn;
    }

    public void setShipLimiCn(String shipLimiCn) {
        this.shipLimiCn = shipLimiCn;
    }

    public String getShoreLimiCn() {
        return shoreLimiCn;
    }

    public void setShoreLimiCn(String shoreLimiCn) {
        this.shoreLimiCn = shoreLimiCn;
    }

    public String getTrainItemCode() {
        return trainItemCode;
    }

    public void setTrainItemCode(String trainItemCode) {
        this.trainItemCode = trainItemCode;
    }

    public String getTrainItemName() {
        return trainItemName;
    }

    public void setTrainItemName(String trainItemName) {
        this.trainItemName = trainItemName;
    }
}

/*
 * Mutable set of match criteria: code and display-name strings for category, level and department,
 * a major name, a flag string in childs and an int id. The class only stores them and applies no
 * matching rule itself.
 */
package com.garnevio.ses.domain.match0;

/**
 * @Description 页面匹配页能力匹配条件
 */

public class MatchCrew {
    /**
     * Code and name fields are set independently, so nothing keeps certCate and certCateName, or
     * the level and department pairs, consistent; callers must update both together.
     */
    private String certCate;                                        //证书类别
    private String certCateName;                                    //证书类别名称
    /**
     * Spelled certLeve while its name partner is certLevelName, so the bean properties carry these
     * exact spellings, and any mapping keyed on property names must use them.
     */
    private String certLeve;                                        //证书等级
    private String certLevelName;                                   //证书等级名称
    private String certPosi;                                        //适任部门
    private String certPosiName;                                    //适任部门名称
    private String applMajorName;                                   //专业
    /**
     * Stored as a free string: the Y/N convention is not checked here, so any other value, or
     * null, passes through unchanged.
     */
    private String childs;                                          //是否允许匹配下级证书 Y  是 N 否
    /**
     * Primitive int, so an instance whose setId never ran reports 0 rather than null, and that
     * cannot be told apart from a real id of zero.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCertCate() {
        return certCate;
    }

    public void setCertCate(String certCate) {
        this.certCate = certCate;
    }

    public String getCertCateName() {
        return certCateName;
    }

    public void setCertCateName(String certCateName) {
        this.certCateName = certCateName;
    }

    public String getCertLeve() {
        return certLeve;
    }

    public void setCertLeve(String certLeve) {
        this.certLeve = certLeve;
    }

    public String getCertLevelName() {
        return certLevelName;
    }

    public void setCertLevelName(String certLevelName) {
        this.certLevelName = certLevelName;
    }

    public String getCertPosi() {
        return certPosi;
    }

    public void setCertPosi(String certPosi) {
        this.certPosi = certPosi;
    }

    public String getCertPosiName() {
        return certPosiName;
    }

    public void setCertPosiName(String certPosiName) {
        this.certPosiName = certPosiName;
    }

    public String getApplMajorName() {
        return applMajorName;
    }

    public void setApplMajorName(String applMajorName) {
        this.applMajorName = applMajorName;
    }

    public String getChilds() {
        return childs;
    }

    public void setChilds(String childs) {
        this.childs = childs;
    }
}

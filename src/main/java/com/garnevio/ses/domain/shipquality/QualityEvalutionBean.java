package com.garnevio.ses.domain.shipquality;

/**
 * One check item of a ship quality evaluation as the check list sends it (mc_id, check_code,
 * check_name, score), with the result and the checker the screens add before submitting, and the
 * cdId that links its photos (QualityFileBean) to it.
 */
public class QualityEvalutionBean {

    private String mc_id;
    private String check_code;
    private String check_name;
    /**
     * score is an int, so an item without a score reads as 0.
     */
    private int score;
    /**
     * check_result is null until a screen sets it, so a null result means the item has not been
     * judged yet.
     */
    private String check_result;
    private String createdBy;
    /**
     * A QualityFileBean with the same cdId holds this item's photos.
     */
    private String cdId;

    public String getMc_id() {
        return mc_id;
    }

    public void setMc_id(String mc_id) {
        this.mc_id = mc_id;
    }

    public String getCheck_code() {
        return check_code;
    }

    public void setCheck_code(String check_code) {
        this.check_code = check_code;
    }

    public String getCheck_name() {
        return check_name;
    }

    public void setCheck_name(String check_name) {
        this.check_name = check_name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCheck_result() {
        return check_result;
    }

    public void setCheck_result(String check_result) {
        this.check_result = check_result;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCdId() {
        return cdId;
    }

    public void setCdId(String cdId) {
        this.cdId = cdId;
    }

    /**
     * toString leaves out the name, score, checker and cdId.
     */
    @Override
    public String toString() {
        return "QualityEvalutionBean{mc_id=" + mc_id + ", check_code=" + check_code + ", check_result=" + check_result + "}";
    }
}

/*
 * Carries a voice type and message string plus an int position, built through one of two
 * constructors and adjustable with setters.
 */
package com.garnevio.ses.domain.report;

public class ReportVoiceBean {
    private String voiceType;
    private String voiceMsg;
    private int position;
    public String getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public String getVoiceMsg() {
        return voiceMsg;
    }

    public void setVoiceMsg(String voiceMsg) {
        this.voiceMsg = voiceMsg;
    }

    /**
     * Leaves position at its default 0, the same as calling the three-argument form with 0. There
     * is no no-arg constructor.
     */
    public ReportVoiceBean(String voiceType, String voiceMsg) {
        this.voiceType = voiceType;
        this.voiceMsg = voiceMsg;
    }

    public ReportVoiceBean(String voiceType, String voiceMsg, int position) {
        this.voiceType = voiceType;
        this.voiceMsg = voiceMsg;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

package com.garnevio.ses.domain;

import java.util.Date;

/**
 * One spoken announcement. name identifies it in the queue and in the repeat history, voicetext
 * is what is spoken, voicetmp and mark are its short title and full text for a correction, wkt is
 * the geometry it is about.
 */
public class NavVoice {
    /**
     * Key of the announcement. Two announcements with the same name count as one in the queue and
     * in the repeat history.
     */
    private String name;
    /**
     * A primitive int, so 0 until set.
     */
    private int voicetype;
    private String voicetext;
    private String voicetmp;
    private String mark;
    private String wkt;
    private boolean iswarn;
    /**
     * When it was last spoken, for the repeat history; null until first set.
     */
    private Date lasttime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVoicetype() {
        return voicetype;
    }

    public void setVoicetype(int voicetype) {
        this.voicetype = voicetype;
    }

    public String getVoicetext() {
        return voicetext;
    }

    public void setVoicetext(String voicetext) {
        this.voicetext = voicetext;
    }

    public String getVoicetmp() {
        return voicetmp;
    }

    public void setVoicetmp(String voicetmp) {
        this.voicetmp = voicetmp;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public void setIswarn(boolean iswarn) {
        this.iswarn = iswarn;
    }

    public Date getLasttime() {
        return lasttime;
    }

    public void setLasttime(Date lasttime) {
        this.lasttime = lasttime;
    }
}

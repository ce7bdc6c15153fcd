/*
 * Holds a message as an int id plus five strings, with plain accessors and a toString. The int id
 * and the string mMsgId are independent: neither setter touches the other, so a caller that needs
 * both must set both.
 */
package com.garnevio.ses.domain.report;

public class Message {
    private int id;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgId() {
        return mMsgId;
    }

    /**
     * Sets mMsgId; the int id is left as it was.
     */
    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

    private String mMsgId; //消息id
    private String mMsgcontent;//内容
    private String mMsgauthor;//发送人
    private String mTitle;
    private String mSendtime; //发送时间

    public String getMsgauthor() {
        return mMsgauthor;
    }

    public void setMsgauthor(String msgauthor) {
        this.mMsgauthor = msgauthor;
    }

    public String getMsgcontent() {
        return mMsgcontent;
    }

    public void setMsgcontent(String msgcontent) {
        this.mMsgcontent = msgcontent;
    }

    public String getSendtime() {
        return mSendtime;
    }

    public void setSendtime(String sendtime) {
        this.mSendtime = sendtime;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Prints the five string fields in the order author, msg id, content, send time, title. The
     * int id is left out, and null fields appear as the text null.
     */
    @Override
    public String toString() {
        return "Message{" +
                "mMsgauthor='" + mMsgauthor + '\'' +
                ", mMsgId='" + mMsgId + '\'' +
                ", mMsgcontent='" + mMsgcontent + '\'' +
                ", mSendtime='" + mSendtime + '\'' +
                ", mTitle='" + mTitle + '\'' +
                '}';
    }

}

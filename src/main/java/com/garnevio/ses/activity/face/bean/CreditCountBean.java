/*
 * A read-only set of six counts for red, black and yellow, each split into people and ships.
 */
package com.garnevio.ses.activity.face.bean;

/**
 * 信用统计（CreditCount）：红、黑、黄名单上的人数与船数。
 */
public class CreditCountBean {
    /**
     * There are no setters or constructor, so the fields are filled by direct field access. Any
     * count that is never filled reads 0.
     */
    private int redPeopleNum;
    private int redShipNum;
    private int blackPeopleNum;
    private int blackShipNum;
    private int yellowPeopleNum;
    private int yellowShipNum;

    public int getRedPeopleNum() {
        return redPeopleNum;
    }

    public int getRedShipNum() {
        return redShipNum;
    }

    public int getBlackPeopleNum() {
        return blackPeopleNum;
    }

    public int getBlackShipNum() {
        return blackShipNum;
    }

    public int getYellowPeopleNum() {
        return yellowPeopleNum;
    }

    public int getYellowShipNum() {
        return yellowShipNum;
    }
}

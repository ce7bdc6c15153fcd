/*
 * Holds the matched person's name from a face search; it can only be read here.
 */
package com.garnevio.ses.module.api.faceserver;

/**
 * 一次人脸搜索的匹配结果：匹配到的人员名称（其人脸图按此名保存）。
 */
public class CompareResult {

    private String userName;

    public String getUserName() {
        return userName;
    }
}

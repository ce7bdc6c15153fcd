package com.garnevio.ses.activity.face.bean;

/**
 * 配员核查的一名人员；选择职位页只声明了它的列表，没有读写它的字段。
 */
public class MatchStaffBean {
}

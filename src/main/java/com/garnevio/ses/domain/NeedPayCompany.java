package com.garnevio.ses.domain;

/**
 * 有偿服务单位: the paid-service list's name for TestBean, the unit with its record number,
 * description and contact.
 */
public class NeedPayCompany extends TestBean {
}

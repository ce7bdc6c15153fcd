/*
 * Builds one sorted dictionary once, when the class loads.
 */
package com.garnevio.ses.domain;

import com.garnevio.ses.utils.common.Constants;

import java.util.Map;
import java.util.TreeMap;

/**
 * 字典。CREW_ROLE_MAP：船员职务代码 -> 职务名称（Constants.CREW_DUTY_NAME_MAP 的职务），
 * 按代码排序，配员列表和标配比较按此顺序逐个职务列出。
 */
public class MapDict {

    /**
     * Keys sort as strings: "10" comes before "2".
     */
    public static final Map<String, String> CREW_ROLE_MAP = new TreeMap<>(Constants.CREW_DUTY_NAME_MAP);
}

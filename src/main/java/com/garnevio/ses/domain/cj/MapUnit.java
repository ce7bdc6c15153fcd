/*
 * Package-private lookup from unit symbol to Chinese label, filled when the class loads.
 */
package com.garnevio.ses.domain.cj;

import java.util.HashMap;

public class MapUnit {
    static HashMap<String,String> unitMap ;
    static {
        unitMap = new HashMap<String, String>();
        unitMap.put("m³","立方米");
        unitMap.put("t","公斤");
    }
}

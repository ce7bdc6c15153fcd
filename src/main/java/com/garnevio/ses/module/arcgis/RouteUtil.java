/*
 * Saves the route search result held in MapSource.resultTmp to CacheManager, reads it back later,
 * and clears it. Saving and reading share the key "1".
 */
package com.garnevio.ses.module.arcgis;

import com.garnevio.ses.domain.FindResult;
import com.garnevio.ses.utils.CacheManager;

public class RouteUtil {
    private static String NAV_CACHE = "NAV_CACHE";

    /**
     * 保存导航结果到缓存
     */
    public static void CacheNav() {
        CacheManager.getInstance().save(FindResult.class, MapSource.resultTmp, "1", "FFF");
    }

    /**
     * 返回缓存的航路结果
     */
    public static FindResult getCacheNav() {
        FindResult results = null;
        try {
            // Returns null if the read throws, so callers must handle a null result.
            results = CacheManager.getInstance().get(FindResult.class, "1");
            return results;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * 删除航路结果
     */
    public static void delCache() {
        try {
            CacheManager.getInstance().clear(FindResult.class, "FFF", true);
        } catch (Exception e) {

        }
    }
}

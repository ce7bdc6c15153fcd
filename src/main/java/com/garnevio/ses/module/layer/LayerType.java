/*
 * Kinds of layer source, either a local file or a URL; OpenLayerClass switches on them to choose
 * which ArcGIS layer to build.
 */
package com.garnevio.ses.module.layer;

/**
 * 图层格式类型
 */

public enum LayerType {
    FILE_TPK,
    FILE_VTPK,
    FILE_GEODATABASE,
    FILE_MMPK_BASEMAP,
    FILE_MMPK_OPERATIONALLAYER,
    URL_VTPK,
    URL_MAPSERVICECACHE,
    URL_FEATURESERVICE,
    URL_MAPSERVICENOCACHE;
}

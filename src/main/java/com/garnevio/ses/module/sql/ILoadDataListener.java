/*
 * Receives QueryTaskUtil's graphics on the UI thread, once per finished task.
 */
package com.garnevio.ses.module.sql;

import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.List;

/**
 * 离线图层查询完成：查询出的要素图形
 */
public interface ILoadDataListener {
    void loadComplete(List<Graphic> mlist);
}

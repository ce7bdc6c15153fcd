/*
 * Opens several paths of one LayerType, one OpenLayerClass per path, and calls back once all of
 * them have reported, with their layers merged in the order of the input array. Each result is
 * matched back to its path through that OpenLayerClass's url. Completion is tracked by counting
 * callbacks against the number of paths.
 */
package com.garnevio.ses.module.layer;

import com.esri.arcgisruntime.layers.Layer;

import java.util.ArrayList;

/**
 * 打开0到多个图层路径
 */

public class OpenLayersClass {
    private Object[] urls;
    private ArrayList<OpenLayerClass> ResultOpenClass;//已完成读取的单个图层打开结果
    protected ArrayList<Layer> mainLayerResult;
    protected ILayerResult mainLayerReturn;
    private int TotalCount = 0;//路径总数
    private int LoadedCount = 0;

    /**
     * 打开图层
     *
     * @param url          图层的路径
     * @param layerType    图层类型
     * @param mainReturn   回调结果
     */
    public void OpenLayers(Object[] url, LayerType layerType,

                           ILayerResult mainReturn) {
        try {
            urls = url;

            TotalCount = url.length;
            mainLayerReturn = mainReturn;
            mainLayerResult = new ArrayList<Layer>();
            ResultOpenClass = new ArrayList<OpenLayerClass>();
            // An empty array still gets a callback, with an empty layer list.
            if (TotalCount == 0) {
                mainLayerReturn.getLayer();
                return;
            }

            // Paths are opened from last to first; the merge below restores input order, so this
            // order only changes when the synchronous results arrive.
            for (int i = url.length - 1; i > -1; i--) {
                final String str = url[i].toString();
                final OpenLayerClass openLayer = new OpenLayerClass();

                openLayer.OpenLayer(str, layerType, new ILayerResult() {
                    @Override
                    public void getLayer() {


                        ResultOpenClass.add(openLayer);
                        LoadedCount++;
                        // The final callback fires only after every path reports.
                        if (LoadedCount != TotalCount) {
                            return;
                        }
                        // 按传入路径的顺序合并图层
                        for (int j = 0; j < urls.length; j++){
                            for (OpenLayerClass openLayerClass : ResultOpenClass) {
                                if (urls[j].equals(openLayerClass.url)) {
                                    mainLayerResult.addAll(openLayerClass.getLayerResult());
                                }
                            }
                        }

                        mainLayerReturn.getLayer();

                    }
                });
            }
        } catch (Exception ex) {

        }

    }


    public ArrayList<Layer> getLayerResult() {
        return mainLayerResult;
    }
}

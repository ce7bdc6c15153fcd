/*
 * Opens one layer source, a local file or a service URL, into ArcGIS runtime layers collected in a
 * list, then signals completion through an ILayerResult callback. Tile packages, vector tiles and
 * service URLs are built synchronously, so the callback fires before OpenLayer returns.
 * Geodatabases and mobile map packages load asynchronously, so the callback fires from their
 * done-loading listener. Callers should read the layers with getLayerResult only after the
 * callback, and the public url lets OpenLayersClass match each result to its path.
 */
package com.garnevio.ses.module.layer;

import com.esri.arcgisruntime.data.Geodatabase;
import com.esri.arcgisruntime.data.GeodatabaseFeatureTable;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.data.TileCache;
import com.esri.arcgisruntime.layers.ArcGISMapImageLayer;
import com.esri.arcgisruntime.layers.ArcGISTiledLayer;
import com.esri.arcgisruntime.layers.ArcGISVectorTiledLayer;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.MobileMapPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开单个图层路径
 */
public class OpenLayerClass {

    protected ArcGISMap map;
    protected ArrayList<Layer> mainLayerResult;
    protected ILayerResult mainLayerReturn;
    public String url;

    /**
     * 打开图层
     *
     * @param url          图层的路径
     * @param layerType    图层类型
     * @param mainReturn   回调结果
     */
    public void OpenLayer(final String url, LayerType layerType,
                          ILayerResult mainReturn) {
        // Each call replaces the list, the callback and the url, so one instance handles one open
        // at a time. The listeners read these fields when they run, not when they are added.
        mainLayerResult = new ArrayList<Layer>();
        mainLayerReturn = mainReturn;
        this.url = url;

        switch (layerType) {
            case FILE_TPK:
                final TileCache tpkCache = new TileCache(url);
                ArcGISTiledLayer tiledLayer = new ArcGISTiledLayer(tpkCache);
                mainLayerResult.add(tiledLayer);
                mainLayerReturn.getLayer();
                break;
            case FILE_VTPK:
            case URL_VTPK:
                ArcGISVectorTiledLayer vectorTileLayer = new ArcGISVectorTiledLayer(url);
                mainLayerResult.add(vectorTileLayer);
                mainLayerReturn.getLayer();
                break;
            case FILE_GEODATABASE:
                final Geodatabase geodatabase = new Geodatabase(url);
                // Loading starts before the listener is attached; an ArcGIS loadable still runs a
                // listener that is added after loading has finished, so the callback is not lost.
                geodatabase.loadAsync();
                geodatabase.addDoneLoadingListener(new Runnable() {
                    @Override
                    public void run() {
                        FeatureLayer featurelayer;
                        // One FeatureLayer is made per table, in the order the geodatabase returns
                        // the tables.
                        for (GeodatabaseFeatureTable geodatabaseFeatureTable : geodatabase.getGeodatabaseFeatureTables()) {
                            featurelayer = new FeatureLayer(geodatabaseFeatureTable);
                            mainLayerResult.add(featurelayer);
                        }
                        mainLayerReturn.getLayer();
                    }
                });
                break;
            case FILE_MMPK_BASEMAP:
                final MobileMapPackage mobileMapPackageBaseMap = new MobileMapPackage(
                        url);
                mobileMapPackageBaseMap.loadAsync();
                mobileMapPackageBaseMap.addDoneLoadingListener(new Runnable() {
                    @Override
                    public void run() {
                        Basemap basemap;
                        List<ArcGISMap> listArcGISMap = mobileMapPackageBaseMap.getMaps();
                        // Base layers are collected from every map in the package, so a package
                        // with two maps yields the base layers of both in one list.
                        for (ArcGISMap childarcgis : listArcGISMap) {
                            basemap = childarcgis.getBasemap();
                            for (Layer lay : basemap.getBaseLayers()) {
                                mainLayerResult.add(lay);
                            }
                            basemap.getBaseLayers().clear();//清除该图层持有引用，防止最终将此图层添加到地图时出错
                        }
                        mainLayerReturn.getLayer();
                    }
                });

                break;
            case FILE_MMPK_OPERATIONALLAYER:
                final MobileMapPackage mobileMapPackageOperationLayer = new MobileMapPackage(
                        url);
                mobileMapPackageOperationLayer.loadAsync();
                mobileMapPackageOperationLayer
                        .addDoneLoadingListener(new Runnable() {
                            @Override
                            public void run() {
                                List<ArcGISMap> listArcGISMap = mobileMapPackageOperationLayer
                                        .getMaps();
                                for (ArcGISMap childarcgis : listArcGISMap) {
                                    // This case takes the operational layers of every map, where
                                    // FILE_MMPK_BASEMAP takes the base layers.
                                    for (Layer lay : childarcgis.getOperationalLayers()) {
                                        mainLayerResult.add(lay);
                                    }
                                    childarcgis.getOperationalLayers().clear();//清除该图层持有引用，防止最终将此图层添加到地图时出错
                                }
                                mainLayerReturn.getLayer();
                            }
                        });
                break;

            case URL_MAPSERVICECACHE:
                // A cached map service is opened as tiles, while URL_MAPSERVICENOCACHE below uses
                // a map image layer that the server draws.
                ArcGISTiledLayer mapCacheTiledLayer = new ArcGISTiledLayer(url);
                mainLayerResult.add(mapCacheTiledLayer);
                mainLayerReturn.getLayer();
                break;
            case URL_FEATURESERVICE:
                ServiceFeatureTable serviceFeatureTable = new ServiceFeatureTable(
                        url);
                FeatureLayer featureLayer = new FeatureLayer(serviceFeatureTable);
                mainLayerResult.add(featureLayer);
                mainLayerReturn.getLayer();
                break;
            case URL_MAPSERVICENOCACHE:
                ArcGISMapImageLayer mapImageLayer = new ArcGISMapImageLayer(url);
                mainLayerResult.add(mapImageLayer);
                mainLayerReturn.getLayer();
                break;

            default:
                break;
        }


    }

    /**
     * Returns null before the first OpenLayer call; for the asynchronous types the list stays
     * empty until the done-loading listener has run.
     */
    public ArrayList<Layer> getLayerResult() {
        return mainLayerResult;
    }

}

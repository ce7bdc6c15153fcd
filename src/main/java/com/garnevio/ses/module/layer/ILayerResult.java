package com.garnevio.ses.module.layer;

/**
 * 异步读取图层接口
 */

public interface ILayerResult {
    /**
     * 获取是否完成异步读取图层
     */
    void getLayer();
}

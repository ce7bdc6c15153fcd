/*
 * Stand-in for ArcGIS Runtime's IdentifyGraphicsOverlayResult: the graphics of an overlay found at
 * a screen point, topmost first.
 */
package com.esri.arcgisruntime.mapping.view;

import java.util.Collections;
import java.util.List;

/**
 * ArcGIS also gives getPopups and getError.
 */
public final class IdentifyGraphicsOverlayResult {

    private final GraphicsOverlay graphicsOverlay;
    private final List<Graphic> graphics;

    IdentifyGraphicsOverlayResult(GraphicsOverlay graphicsOverlay, List<Graphic> graphics) {
        this.graphicsOverlay = graphicsOverlay;
        this.graphics = Collections.unmodifiableList(graphics);
    }

    public GraphicsOverlay getGraphicsOverlay() {
        return graphicsOverlay;
    }

    public List<Graphic> getGraphics() {
        return graphics;
    }
}

/*
 * Stand-in for ArcGIS Runtime's GraphicsOverlay: a layer of graphics over the map, drawn by the
 * MapView it is added to, in the order added; it can be hidden and can label its graphics by its
 * label definitions once labelling is enabled.
 */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.arcgisservices.LabelDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * No renderer here; ArcGIS draws symbol-less graphics with the overlay's renderer.
 */
public class GraphicsOverlay {

    private final ObservedList<Graphic> graphics = new ObservedList<Graphic>() {
        @Override
        void added(Graphic item) {
            changed();
        }

        @Override
        void removed(Graphic item) {
            changed();
        }
    };
    private final List<LabelDefinition> labelDefinitions = new ArrayList<>();
    private boolean labelsEnabled;
    private boolean visible = true;
    MapView mapView;

    public List<Graphic> getGraphics() {
        return graphics;
    }

    List<Graphic> graphicsSnapshot() {
        return graphics.snapshot();
    }

    public List<LabelDefinition> getLabelDefinitions() {
        return labelDefinitions;
    }

    public boolean isLabelsEnabled() {
        return labelsEnabled;
    }

    public void setLabelsEnabled(boolean labelsEnabled) {
        this.labelsEnabled = labelsEnabled;
        changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    private void changed() {
        MapView view = mapView;
        if (view != null) {
            view.postInvalidate();
        }
    }
}

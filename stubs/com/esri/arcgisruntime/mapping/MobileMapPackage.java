/*
 * Stand-in for ArcGIS Runtime's MobileMapPackage: a map package file (.mmpk, here the app's
 * ".hq" files). The stand-in reads no package content: it loads when the file exists and then
 * holds one map, empty, with no operational layers; a missing file fails to load.
 */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.loadable.Loadable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MobileMapPackage extends Loadable {

    private final String path;
    private final List<ArcGISMap> maps = new ArrayList<>();

    public MobileMapPackage(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public List<ArcGISMap> getMaps() {
        return maps;
    }

    @Override
    protected boolean onLoad() {
        if (!new File(path).isFile()) {
            return false;
        }
        maps.add(new ArcGISMap());
        return true;
    }
}

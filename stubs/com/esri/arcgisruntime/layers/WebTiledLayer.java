/*
 * Stand-in for ArcGIS Runtime's WebTiledLayer: a layer of web tiles named by a URL template
 * ({level}/{row}/{col}, {subDomain}); it keeps the template and draws no tiles.
 */
package com.esri.arcgisruntime.layers;

import java.util.ArrayList;
import java.util.List;

public class WebTiledLayer extends Layer {

    private final String templateUri;
    private final List<String> subDomains;

    public WebTiledLayer(String templateUri) {
        this(templateUri, new ArrayList<String>());
    }

    public WebTiledLayer(String templateUri, List<String> subDomains) {
        this.templateUri = templateUri;
        this.subDomains = subDomains;
    }

    public String getTemplateUri() {
        return templateUri;
    }

    public List<String> getSubDomains() {
        return subDomains;
    }
}

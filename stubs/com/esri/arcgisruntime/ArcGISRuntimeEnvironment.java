/*
 * Stand-in for ArcGIS Runtime's ArcGISRuntimeEnvironment: the runtime licence is kept as given;
 * the stand-in draws no watermark, so nothing depends on it.
 */
package com.esri.arcgisruntime;

public final class ArcGISRuntimeEnvironment {

    private static String license;

    private ArcGISRuntimeEnvironment() {
    }

    /**
     * ArcGIS returns a LicenseResult from this call. This stub returns nothing and checks no
     * licence.
     */
    public static void setLicense(String licenseString) {
        license = licenseString;
    }
}

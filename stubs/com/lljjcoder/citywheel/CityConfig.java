// Replacement for CityPickerView's citywheel.CityConfig (com.lljjcoder): the picker's settings;
// province is the one shown first (its name or the start of it, e.g. "江苏").
package com.lljjcoder.citywheel;

public class CityConfig {
    private String defaultProvinceName;

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder province(String province) {
            config.defaultProvinceName = province;
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}

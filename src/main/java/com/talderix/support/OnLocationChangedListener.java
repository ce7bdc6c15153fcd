package com.talderix.support;

import com.talderix.xnapi.common.model.Location;

/**
 * Hears each position the support service reports.
 */
public interface OnLocationChangedListener {
    /**
     * One call for each position the service reports.
     */
    void onLocationChanged(Location location);
}

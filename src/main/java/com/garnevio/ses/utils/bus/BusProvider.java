package com.garnevio.ses.utils.bus;

import com.squareup.otto.Bus;

/**
 * The app's one Otto event bus.
 */
public class BusProvider {

    /**
     * One Bus for the whole process. Otto's default Bus only accepts posts and registrations on
     * the main thread.
     */
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}

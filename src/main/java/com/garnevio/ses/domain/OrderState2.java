package com.garnevio.ses.domain;

/**
 * One entry of the free service order states: the state code and its name.
 */
public class OrderState2 {
    /**
     * State code as text; name is its label.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

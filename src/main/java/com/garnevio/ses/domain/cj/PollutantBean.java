package com.garnevio.ses.domain.cj;

import java.io.Serializable;

/**
 * A pollutant line of a transport order, as the order carries it in its "pollutant" list.
 */
public class PollutantBean implements Serializable {
}

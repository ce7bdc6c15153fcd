package com.garnevio.ses.domain.littletraffic;

import java.io.Serializable;

/**
 * A pollution order as the order list screens keep it.
 */
public class SewagerOrderBean implements Serializable {
}

// Stand-in for com.talderix.xnapi.ais.model.AntennaPosition of the Talderix chart package's
// support API (a vendor AIDL model): the app only passes it on, so it carries nothing here.
package com.talderix.xnapi.ais.model;

public class AntennaPosition {
}

/*
 * A latitude and longitude pair that can cross process boundaries as a Parcelable. The Parcel
 * constructor and writeToParcel read and write the two doubles in the same order. equals and
 * hashCode both work on exact double values, so points compare equal only when both coordinates
 * match exactly.
 */
package com.talderix.xnapi.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经纬度点定义
 */
public class Latlng implements Parcelable {

    /**
     * Required by Parcel to rebuild instances and typed arrays on the receiving side.
     */
    public static final Parcelable.Creator<Latlng> CREATOR = new Creator<Latlng>() {
        @Override
        public Latlng createFromParcel(Parcel source) {
            return new Latlng(source);
        }

        @Override
        public Latlng[] newArray(int size) {
            return new Latlng[size];
        }
    };
    private double mLatitude;
    private double mLongitude;

    public Latlng(double latitude, double longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }

    protected Latlng(Parcel in) {
        this.mLatitude = in.readDouble();
        this.mLongitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Latlng latlng = (Latlng) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(latlng.mLatitude, mLatitude) == 0 && Double.compare(latlng.mLongitude, mLongitude) == 0;
    }

    @Override
    public int hashCode() {
        // Each double's 64 bits are folded to 32 by XOR-ing the high and low halves, then combined
        // with a factor of 31, keeping the hash consistent with equals.
        long temp = Double.doubleToLongBits(mLatitude);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(mLongitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void set(double mLatitude, double mLongitude) {
        set(mLatitude, mLongitude, true);
    }

    public void set(double mLatitude, double mLongitude, boolean updateMercatorYDegrees) {
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
    }

    @Override
    public String toString() {
        return "Latlng{" +
                "mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay latitude then longitude to match the Parcel constructor.
        dest.writeDouble(this.mLatitude);
        dest.writeDouble(this.mLongitude);
    }
}

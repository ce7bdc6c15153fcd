/*
 * A snapshot of a position fix: coordinates, speed, two courses, altitude, precision values, time
 * and fix state, carried between processes as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same thirteen values in the same order; any field added or moved must
 * change both or every later value is read misaligned. The no-argument constructor plus setters
 * build an instance field by field, and getters return the stored values unchanged.
 */
package com.talderix.xnapi.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定位信息定义
 */
public class Location implements Parcelable {
    /**
     * A:自主定位，D:差分，E:估算，F:固定解，M:手动输入，N:数据无效，P:精确定位，R:RTK定位，S:模拟器模式
     */
    public static final int MODE_A = 0;
    /**
     * The modes run 0 to 8 in the letter order of the comment above. The Mode annotation has
     * source retention only, so nothing checks these values at runtime.
     */
    public static final int MODE_D = 1;
    public static final int MODE_E = 2;
    public static final int MODE_F = 3;
    public static final int MODE_M = 4;
    public static final int MODE_N = 5;
    public static final int MODE_P = 6;
    public static final int MODE_R = 7;
    public static final int MODE_S = 8;
    /**
     * Lets Parcel recreate Location objects and arrays when they arrive from the service.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
    /**
     * Left null by the no-argument constructor until setLatlng is called, and a null value still
     * parcels through writeParcelable and readParcelable.
     */
    private Latlng latlng; // 经纬度
    private float speed; // 航速
    private float trueCourse; // 航迹向角度
    private float magneticCourse; // 航向角度
    private float altitude; // 海拔
    private boolean fixed; // 是否正常定位
    private float hdop; // 水平精度
    private float vdop; // 垂直精度
    private float pdop; // 3D精度
    private long date; // 时间
    private int fixStatus; // 定位状态
    private int fixMode; // 定位解算模式
    private int operateMode;

    /**
     * Leaves latlng null and every number at 0 and fixed at false.
     */
    public Location() {
    }

    protected Location(Parcel in) {
        // Latlng's class loader is passed so the receiving side can locate the class named in the
        // parcel.
        this.latlng = in.readParcelable(Latlng.class.getClassLoader());
        this.speed = in.readFloat();
        this.trueCourse = in.readFloat();
        this.magneticCourse = in.readFloat();
        this.altitude = in.readFloat();
        // The flag travels as one byte; any nonzero byte reads back as true.
        this.fixed = in.readByte() != 0;
        this.hdop = in.readFloat();
        this.vdop = in.readFloat();
        this.pdop = in.readFloat();
        this.date = in.readLong();
        this.fixStatus = in.readInt();
        this.fixMode = in.readInt();
        this.operateMode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getAltitude() {
        return altitude;
    }

    public long getDate() {
        return date;
    }

    public int getFixMode() {
        return fixMode;
    }

    public int getFixStatus() {
        return fixStatus;
    }

    public float getHdop() {
        return hdop;
    }

    public Latlng getLatlng() {
        return latlng;
    }

    public float getMagneticCourse() {
        return magneticCourse;
    }

    public int getOperateMode() {
        return operateMode;
    }

    public float getPdop() {
        return pdop;
    }

    public float getSpeed() {
        return speed;
    }

    public float getTrueCourse() {
        return trueCourse;
    }

    public float getVdop() {
        return vdop;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFixMode(int fixMode) {
        this.fixMode = fixMode;
    }

    public void setFixStatus(int fixStatus) {
        this.fixStatus = fixStatus;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public void setHdop(float hdop) {
        this.hdop = hdop;
    }

    public void setLatlng(Latlng latlng) {
        this.latlng = latlng;
    }

    public void setMagneticCourse(float magneticCourse) {
        this.magneticCourse = magneticCourse;
    }

    /**
     * The byte argument is widened to int with its sign, so (byte) 0xFF is stored as -1.
     */
    public void setOperateMode(byte operateMode) {
        this.operateMode = operateMode;
    }

    public void setPdop(float pdop) {
        this.pdop = pdop;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTrueCourse(float trueCourse) {
        this.trueCourse = trueCourse;
    }

    public void setVdop(float vdop) {
        this.vdop = vdop;
    }

    @Override
    public String toString() {
        // Prints "null" for latlng when it is unset, otherwise Latlng's own text.
        return "Location{" +
                "latlng=" + latlng +
                ", speed=" + speed +
                ", trueCourse=" + trueCourse +
                ", magneticCourse=" + magneticCourse +
                ", altitude=" + altitude +
                ", fixed=" + fixed +
                ", hdop=" + hdop +
                ", vdop=" + vdop +
                ", pdop=" + pdop +
                ", date=" + date +
                ", fixStatus=" + fixStatus +
                ", fixMode=" + fixMode +
                ", operateMode=" + operateMode +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Latlng class name ahead of its fields, which is what
        // readParcelable uses on the other side.
        dest.writeParcelable(this.latlng, flags);
        dest.writeFloat(this.speed);
        dest.writeFloat(this.trueCourse);
        dest.writeFloat(this.magneticCourse);
        dest.writeFloat(this.altitude);
        // Written as 1 or 0 to match the readByte check in the Parcel constructor.
        dest.writeByte(this.fixed ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.hdop);
        dest.writeFloat(this.vdop);
        dest.writeFloat(this.pdop);
        dest.writeLong(this.date);
        dest.writeInt(this.fixStatus);
        dest.writeInt(this.fixMode);
        // Last value written, so it must remain the last value read in the Parcel constructor.
        dest.writeInt(this.operateMode);
    }

    /**
     * Source-only marker for the MODE_ constants, with no members and no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}

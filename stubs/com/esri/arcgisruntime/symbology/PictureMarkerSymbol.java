/*
 * Stand-in for ArcGIS Runtime's PictureMarkerSymbol: an image drawn at a point, at a width and
 * height in dp (the image's own pixel size until they are set).
 */
package com.esri.arcgisruntime.symbology;

import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

public class PictureMarkerSymbol extends MarkerSymbol {

    private final BitmapDrawable image;
    private float width;
    private float height;

    public PictureMarkerSymbol(BitmapDrawable image) {
        this.image = image;
        this.width = image.getIntrinsicWidth();
        this.height = image.getIntrinsicHeight();
    }

    /**
     * The symbol is built at once, whereas ArcGIS Runtime creates it asynchronously.
     */
    public static ListenableFuture<PictureMarkerSymbol> createAsync(BitmapDrawable image) {
        return new ListenableFuture<>(new PictureMarkerSymbol(image));
    }

    public BitmapDrawable getImage() {
        return image;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}

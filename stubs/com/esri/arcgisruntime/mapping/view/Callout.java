/*
 * Stand-in for ArcGIS Runtime's Callout: a MapView's pop-up box showing a view above a map
 * location, kept there when the map moves. Its style gives the box's background, border and
 * corner radius (dp) and how far above the location it stands (leaderLength, dp); a style can be
 * read from an XML resource whose element carries these as attributes. The leader itself is not
 * drawn.
 */
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.geometry.Point;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The box here is a FrameLayout added to the map view and moved by translation. It is always
 * centred above the location's screen point and never flipped or kept on screen, while ArcGIS can
 * place its leader automatically to keep the box in view.
 */
public class Callout {

    private final MapView mapView;
    private final FrameLayout frame;
    private Style style;
    private Point location;
    private boolean showing;

    Callout(MapView mapView) {
        this.mapView = mapView;
        frame = new FrameLayout(mapView.getContext());
        frame.setVisibility(View.GONE);
        mapView.addView(frame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setStyle(new Style(mapView.getContext()));
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
        float density = mapView.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.backgroundColor);
        background.setCornerRadius(style.cornerRadius * density);
        background.setStroke(Math.round(style.borderWidth * density), style.borderColor);
        frame.setBackground(background);
        int padding = Math.round((style.borderWidth + style.cornerRadius / 2f) * density);
        frame.setPadding(padding, padding, padding, padding);
        frame.setMinimumWidth(Math.round(style.minWidth * density));
        frame.setMinimumHeight(Math.round(style.minHeight * density));
        update();
    }

    public void show(View content, Point location) {
        if (content.getParent() instanceof ViewGroup && content.getParent() != frame) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        frame.removeAllViews();
        frame.addView(content);
        this.location = location;
        showing = true;
        frame.setVisibility(View.VISIBLE);
        frame.bringToFront();
        update();
    }

    public void dismiss() {
        showing = false;
        location = null;
        frame.setVisibility(View.GONE);
        frame.removeAllViews();
    }

    public boolean isShowing() {
        return showing;
    }

    /** Places the box centred above its location; the map view calls this when it moves or lays out. */
    void update() {
        if (!showing || location == null) {
            return;
        }
        double[] anchor = mapView.toScreen(location);
        if (anchor == null) {
            return;
        }
        int width = frame.getWidth(), height = frame.getHeight();
        if (width == 0 || height == 0) {
            frame.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = frame.getMeasuredWidth();
            height = frame.getMeasuredHeight();
        }
        float leader = style.leaderLength * mapView.getResources().getDisplayMetrics().density;
        frame.setTranslationX((float) anchor[0] - width / 2f);
        frame.setTranslationY((float) anchor[1] - height - leader);
    }

    public static class Style {

        private int backgroundColor = Color.WHITE;
        private int borderColor = Color.GRAY;
        private int borderWidth = 1;
        private int cornerRadius = 5;
        private int leaderLength = 10;
        private int minWidth;
        private int minHeight;

        public Style(Context context) {
        }

        /** Reads the attributes of the resource's first element that has any (colours as #AARRGGBB, sizes in dp). */
        public Style(Context context, int resourceId) {
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            try {
                int event;
                while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG && parser.getAttributeCount() > 0) {
                        backgroundColor = color(parser, "backgroundColor", backgroundColor);
                        borderColor = color(parser, "borderColor", borderColor);
                        borderWidth = size(parser, "borderWidth", borderWidth);
                        cornerRadius = size(parser, "cornerRadius", cornerRadius);
                        leaderLength = size(parser, "leaderLength", leaderLength);
                        minWidth = size(parser, "minWidth", minWidth);
                        minHeight = size(parser, "minHeight", minHeight);
                        break;
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                throw new IllegalArgumentException("Unreadable callout style resource " + resourceId, e);
            } finally {
                parser.close();
            }
        }

        private static int color(XmlResourceParser parser, String name, int fallback) {
            String value = parser.getAttributeValue(null, name);
            return value == null ? fallback : Color.parseColor(value.trim());
        }

        private static int size(XmlResourceParser parser, String name, int fallback) {
            String value = parser.getAttributeValue(null, name);
            return value == null ? fallback : Math.round(Float.parseFloat(value.trim().replaceAll("[a-z]+$", "")));
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBorderColor(int borderColor) {
            this.borderColor = borderColor;
        }

        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
        }
    }
}

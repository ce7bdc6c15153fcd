/*
 * Part of the ArcGIS Runtime stand-in (no ArcGIS class): the list behind GraphicsOverlay's graphics
 * and MapView's overlays, telling its owner of each change so that the map view redraws. It is
 * safe to change from any thread while the view draws (copy on write).
 */
package com.esri.arcgisruntime.mapping.view;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

abstract class ObservedList<E> extends AbstractList<E> {

    private final CopyOnWriteArrayList<E> items = new CopyOnWriteArrayList<>();

    abstract void added(E item);

    abstract void removed(E item);

    List<E> snapshot() {
        return items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E item) {
        items.add(index, item);
        added(item);
    }

    @Override
    public E set(int index, E item) {
        E old = items.set(index, item);
        removed(old);
        added(item);
        return old;
    }

    @Override
    public E remove(int index) {
        E old = items.remove(index);
        removed(old);
        return old;
    }

    @Override
    public void clear() {
        for (E item : items) {
            removed(item);
        }
        items.clear();
    }
}

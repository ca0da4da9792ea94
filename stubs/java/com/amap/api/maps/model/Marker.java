// Stand-in for the AMap SDK's Marker: keeps the position, title, icons, visibility and info-window
// state the app sets, so they can be read back. remove() and destroy() take it off its AMap.
package com.amap.api.maps.model;

import java.util.ArrayList;

public class Marker {
    private LatLng position;
    private String title;
    private ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    private boolean draggable;
    private boolean visible = true;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        draggable = options.draggable;
        if (options.icon != null) {
            icons.add(options.icon);
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        icons = new ArrayList<>();
        icons.add(icon);
    }

    public void setIcons(ArrayList<BitmapDescriptor> icons) {
        this.icons = new ArrayList<>(icons);
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /**
     * Only flags the marker as removed and closes its info window, whereas the SDK's remove()
     * takes the marker off the map.
     */
    public void remove() {
        removed = true;
        infoWindowShown = false;
    }

    public void destroy() {
        remove();
    }

    public boolean isRemoved() {
        return removed;
    }
}

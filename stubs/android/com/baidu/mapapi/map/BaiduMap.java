// Stand-in for Baidu Map SDK's BaiduMap (a renderer) in this build: keeps the overlays and the map status, draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(null, 12);

    BaiduMap() {
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    /** Fields the update leaves unset (null target, NaN zoom) keep their current value. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        status = new MapStatus(s.target != null ? s.target : status.target, Float.isNaN(s.zoom) ? status.zoom : s.zoom);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        setMapStatus(update);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public MapStatus getMapStatus() {
        return status;
    }
}

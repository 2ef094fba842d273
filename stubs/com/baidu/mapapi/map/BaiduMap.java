// Stand-in for the Baidu Map SDK (not served): the map of a MapView; keeps its overlays and centre and reports taps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {

        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    /** Degrees of latitude/longitude per pixel. */
    static final double DEGREES_PER_PIXEL = 0.0001;

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    LatLng center = new LatLng(0, 0);
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        center = update.target;
        view.invalidate();
    }

    /** Reports the position at view pixel (x, y): linear around the centre, north up. */
    void tap(float x, float y) {
        if (clickListener != null) {
            clickListener.onMapClick(new LatLng(center.latitude - (y - view.getHeight() / 2f) * DEGREES_PER_PIXEL,
                    center.longitude + (x - view.getWidth() / 2f) * DEGREES_PER_PIXEL));
        }
    }
}

// Stand-in for the Baidu Map SDK's map view (not served): a plain stand-in renderer, a view that draws the markers around the centre and reports taps to its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These are empty here, whereas Baidu's MapView resumes and pauses its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
        map.setOnMapClickListener(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lifting of a finger counts, as a tap, and there is no panning or zooming as in
        // Baidu's map.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            map.tap(event.getX(), event.getY());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(232, 236, 226));
        paint.setColor(Color.rgb(220, 60, 50));
        float radius = 10 * getResources().getDisplayMetrics().density;
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).position != null) {
                Marker marker = (Marker) overlay;
                float x = getWidth() / 2f + (float) ((marker.position.longitude - map.center.longitude) / BaiduMap.DEGREES_PER_PIXEL);
                float y = getHeight() / 2f - (float) ((marker.position.latitude - map.center.latitude) / BaiduMap.DEGREES_PER_PIXEL);
                canvas.drawCircle(x, y, radius, paint);
            }
        }
    }
}

// Stand-in for the Baidu Map SDK (not served): options of something drawn over the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay build(BaiduMap map);
}

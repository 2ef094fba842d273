// Stand-in for the Baidu Map SDK (not served): a marker image; the stand-in map draws markers as dots.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}

// Stand-in for the Baidu Map SDK (not served): a point of interest on the map (the stand-in map shows none).
package com.baidu.mapapi.map;

public class MapPoi {
}

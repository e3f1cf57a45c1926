// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served.
package com.baidu.mapapi;

/** Coordinate systems: BD09LL is Baidu's lat/lng, GCJ02 the national one. */
public enum CoordType {
    BD09LL,
    GCJ02
}

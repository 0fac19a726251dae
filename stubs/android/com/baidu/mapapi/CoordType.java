// Stand-in for Baidu Map SDK's CoordType (a renderer) in this build.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}

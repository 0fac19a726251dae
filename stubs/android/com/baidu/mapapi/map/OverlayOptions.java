// Stand-in for Baidu Map SDK's OverlayOptions (a renderer) in this build: what BaiduMap.addOverlay keeps.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}

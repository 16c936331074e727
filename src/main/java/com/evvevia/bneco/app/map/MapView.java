package com.evvevia.bneco.app.map;

/**
 * 位置页
 */
public interface MapView {
}

package com.evvevia.bneco.app.map;

import com.evvevia.bneco.base.BasePresenter;

/**
 * 位置页的 presenter：页面没有要取的数据
 */
public class MapImpl extends BasePresenter<MapView> {
}

/*
 * Holds the cart item count as a primitive int, so a count that was never set reads as 0 rather
 * than null.
 */
package com.evvevia.bneco.net.model;

/**
 * 购物车商品数量
 */
public class CartAmountModel {

    private int data;

    public int getData() {
        return data;
    }
}

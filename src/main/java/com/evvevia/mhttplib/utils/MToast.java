package com.evvevia.mhttplib.utils;

/**
 * 同 {@link com.evvevia.mutils.MToast}
 */
public class MToast extends com.evvevia.mutils.MToast {
}

package com.evvevia.mhttplib.utils;

/**
 * 同 {@link com.evvevia.mutils.MStringUtil}
 */
public class MStringUtil extends com.evvevia.mutils.MStringUtil {
}

/*
 * Shows a sex icon to the right of a TextView's text from the numeric code, and clears any icon
 * for other codes.
 */
package com.evvevia.bneco.utils;

import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.mutils.MTextViewUtil;

/**
 * 性别的显示
 */
public class SexManagerUtil {

    /** 性别：1 男，2 女 */
    private static final int SEX_MAN = 1;
    private static final int SEX_WOMAN = 2;

    private SexManagerUtil() {
    }

    /**
     * 在文字右边放性别图标；未设置性别时不放
     */
    public static void setSexImage(TextView textView, int sex) {
        if (sex == SEX_MAN) {
            MTextViewUtil.setImageRight(textView, R.mipmap.sex_man);
        } else if (sex == SEX_WOMAN) {
            MTextViewUtil.setImageRight(textView, R.mipmap.sex_woman);
        } else {
            // Clearing here removes an icon left by an earlier call when the code is neither 1 nor
            // 2, for example 0.
            MTextViewUtil.resetImage(textView);
        }
    }
}

/*
 * Static display helpers with no state. Counts and percentages are parsed through MNumberUtil and
 * turned back into text. Comma-separated image strings are split into a list or an array. A
 * sale-type code becomes a label that also sets a TextView's visibility.
 */
package com.evvevia.bneco.utils;

import android.view.View;
import android.widget.TextView;

import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MStringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目里的通用显示：数量、百分比、图片串、活动类型
 */
public class ProjectUtil {

    /** 活动类型：1 限时惠，2 限量抢，3 满赠 */
    private static final int SALE_TYPE_TIME_LIMIT = 1;
    private static final int SALE_TYPE_COUNT_LIMIT = 2;
    private static final int SALE_TYPE_BUY_GIVE = 3;

    /**
     * Private, so no instance can be created outside the class.
     */
    private ProjectUtil() {
    }

    /**
     * 数量取整数显示；空或不是数字时为 "0"
     */
    public static String formatCount(String count) {
        // Casting to long drops the fraction toward zero, with no rounding: "12.9" gives "12" and
        // "-3.7" gives "-3".
        return String.valueOf((long) MNumberUtil.convertTodouble(count));
    }

    /**
     * 百分比：如 "98" 显示为 "98%"；空或不是数字时为 "0%"
     */
    public static String formatPercent(String percent) {
        double value = MNumberUtil.convertTodouble(percent);
        // A whole value prints without a decimal point: 98.0 gives "98", while 98.5 stays "98.5".
        String text = value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
        return text + "%";
    }

    /**
     * 逗号分隔的图片地址串拆成列表（去掉空的）；空串为空列表
     */
    public static List<String> getImageList(String images) {
        List<String> list = new ArrayList<>();
        if (MStringUtil.isEmpty(images))
            return list;
        // Each piece is trimmed both for the empty check and for storage, so "a.jpg, ,b.jpg" gives
        // two entries, "a.jpg" and "b.jpg".
        for (String image : images.split(",")) {
            if (!image.trim().isEmpty())
                list.add(image.trim());
        }
        return list;
    }

    /**
     * 同 getImageList，结果为数组
     */
    public static String[] getImage(String images) {
        List<String> list = getImageList(images);
        // The array is sized to the list, so toArray fills it directly.
        return list.toArray(new String[list.size()]);
    }

    /**
     * 活动标签：有活动（1、2、3）时显示活动名称，否则隐藏
     */
    public static void setSaleType(TextView textView, String salesType) {
        setSaleType(textView, salesType, true);
    }

    /**
     * @param isSetText false 时只显示或隐藏，文字由调用方设
     */
    public static void setSaleType(TextView textView, String salesType, boolean isSetText) {
        String name = getSaleTypeName(MNumberUtil.convertToint(salesType));
        // null means the code is not 1, 2 or 3; for example "0" or "4" hides the label.
        if (name == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // Visibility is set before the text, so with isSetText false the view is shown with
        // whatever text it already had.
        if (isSetText)
            textView.setText(name);
    }

    private static String getSaleTypeName(int salesType) {
        // Any code outside 1 to 3 returns null, which setSaleType treats as no activity.
        switch (salesType) {
            case SALE_TYPE_TIME_LIMIT:
                return "限时惠";
            case SALE_TYPE_COUNT_LIMIT:
                return "限量抢";
            case SALE_TYPE_BUY_GIVE:
                return "满赠";
            default:
                return null;
        }
    }
}

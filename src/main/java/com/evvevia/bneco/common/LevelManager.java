/*
 * Maps a numeric user level from 1 to 7 to a display name and to a drawable named level_<n>, and
 * writes them into views. Out-of-range levels are clamped to the nearest name, while the icon
 * lookup uses the raw level. The String-based overloads convert the level with MNumberUtil before
 * reaching the int versions or the resource lookup.
 */
package com.evvevia.bneco.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MTextViewUtil;

public class LevelManager {

    /**
     * Only its length is read, as the upper bound for clamping, so it must stay the same size as
     * levelName.
     */
    private static int[] levels = new int[]{1, 2, 3, 4, 5, 6, 7};

    private static String[] levelName = new String[]{"注册用户", "铜牌用户", "银牌用户", "金牌用户",
            "钻石用户", "皇冠用户", "分销中心"};

    public static String getLevelAndName(int level) {
        return ("L" + level + " " + getLevelName(level));
    }

    /**
     * 获取等级名字
     */
    public static String getLevelName(int level) {
        // Levels are 1-based: level 3 gives index 2, "银牌用户"; level 0 or below clamps to index 0,
        // and level 9 clamps to index 6, "分销中心".
        int index = level - 1;
        if (index >= levels.length)
            index = levels.length - 1;
        if (index < 0)
            index = 0;
        return levelName[index];
    }

    // 获取等级icon
    public static int getIcon(Context context, int level) {
        int icon = 0;
        try {
            // getIdentifier yields 0 when no drawable level_<n> exists, and the catch also leaves
            // 0, so callers get 0 for unknown levels.
            icon = context.getResources().getIdentifier("level_" + level, "drawable",
                    context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }

    // 图标
    public static void setIcon(ImageView imageView, int level) {
        imageView.setImageResource(getIcon(imageView.getContext(), level));
    }

    // 设置等级
    public static void setLevel(TextView textView, int level) {
        // Defaults to no icon, unlike the overload that takes a name string, which defaults to
        // showing one.
        setLevel(textView, level, false);
    }

    public static void setLevel(TextView textView, String level, boolean isSetIcon) {
        int levelInt = MNumberUtil.convertToint(level);
        setLevel(textView, levelInt, isSetIcon);
    }

    public static void setLevel(TextView textView, int level, boolean isSetIcon) {
        textView.setText(getLevelName(level));
        if (isSetIcon) {
            MTextViewUtil.setImageLeft(textView, getIcon(textView.getContext(), level));
        } else {
            MTextViewUtil.resetImage(textView);
        }
    }

    // 设置等级 名字
    public static void setLevel(TextView textView, String level, String levelName) {
        setLevel(textView, level, levelName, true);
    }

    // 设置等级 名字
    public static void setLevel(TextView textView, String level, String levelName, boolean isSetIcon) {
        // The caller's name is shown as given, bypassing getLevelName and its clamping; only the
        // icon comes from the level.
        textView.setText(levelName);
        if (isSetIcon) {
            MTextViewUtil.setImageLeft(textView,
                    getIcon(textView.getContext(), MNumberUtil.convertToint(level)));
        } else {
            MTextViewUtil.resetImage(textView);
        }
    }

}

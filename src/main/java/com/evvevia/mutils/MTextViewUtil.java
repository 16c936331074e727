/*
 * Styles TextViews in three ways. It colors one segment of a composed string, places a drawable on
 * one side, and sets strike-through or underline through the Paint flags. The setTextColorPart
 * overloads chain down to the five-argument form, which defaults the end text to empty and the
 * color to red.
 */
package com.evvevia.mutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class MTextViewUtil {

    public static void setTextColorPart(TextView textView, String flagStart, String part) {

        setTextColorPart(textView, flagStart, "", part);

    }

    public static void setTextColorPart(TextView textView, String flagStart, String flagEnd, String part) {

        setTextColorPart(textView, flagStart, flagEnd, part, Color.RED);

    }

    public static void setTextColorPart(TextView textView, String flagStart, String flagEnd, String part, int color) {

        // Pieces reported empty become "", so the concatenation and the length math below never
        // see null.
        if (MStringUtil.isEmpty(flagStart)) {
            flagStart = "";
        }

        if (MStringUtil.isEmpty(flagEnd)) {
            flagEnd = "";
        }

        if (MStringUtil.isEmpty(part)) {
            part = "";
        }

        String content = flagStart + part + flagEnd;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        // Example: with flagStart "Price: ", part "12" and flagEnd " yuan", the span runs from
        // index 7 to 9. Because it is exclusive at both ends, text inserted at its edges is not
        // colored.
        spannableString.setSpan(redSpan,
                flagStart.length(), (flagStart + part).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);

    }

    public static void setImageLeft(TextView textView, int resId) {
        // setCompoundDrawables sets all four sides at once, so each of these methods clears the
        // other three sides.
        textView.setCompoundDrawables(getDrawable(textView.getContext(), resId), null, null, null);
    }

    public static void setImageRight(TextView textView, int resId) {
        textView.setCompoundDrawables(null, null, getDrawable(textView.getContext(), resId), null);
    }

    public static void setImageTop(TextView textView, int resId) {
        textView.setCompoundDrawables(null, getDrawable(textView.getContext(), resId), null, null);
    }

    public static void setImageBottom(TextView textView, int resId) {
        textView.setCompoundDrawables(null, null, null, getDrawable(textView.getContext(), resId));
    }

    public static void resetImage(TextView textView){
        textView.setCompoundDrawables(null, null, null, null);
    }

    private static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds, so the drawable is given its minimum
        // width and height here.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(),drawable.getMinimumHeight());
        return drawable;
    }

    public static void setMiddleLine(TextView textView) {
        textView.getPaint().setAntiAlias(true);
        // setFlags replaces every flag, so this method and setUnderLine each drop the other's
        // decoration.
        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG |Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public static void setUnderLine(TextView textView) {
        textView.getPaint().setAntiAlias(true);
        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG |Paint.UNDERLINE_TEXT_FLAG );
    }

    public static void rest(TextView textView) {
        // Flags of 0 also turn off anti-aliasing.
        textView.getPaint().setFlags(0);
        textView.setCompoundDrawables(null, null, null, null);
    }


}

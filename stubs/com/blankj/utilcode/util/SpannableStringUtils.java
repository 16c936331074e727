// Stand-in for blankj AndroidUtilCode (com.blankj.utilcode.util.SpannableStringUtils): the
// registry's build lacks this class.
package com.blankj.utilcode.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: append adds a piece, and the set* calls that follow style
 * that piece only.
 */
public class SpannableStringUtils {

    public static class Builder {

        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text = "";
        private int foregroundColor;
        private boolean hasForegroundColor;
        private int fontSize = -1;
        private boolean fontSizeIsDp;

        public Builder append(CharSequence text) {
            applyLast();
            this.text = text;
            return this;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            hasForegroundColor = true;
            return this;
        }

        /**
         * Text size of the piece, in px, or in dp when isDp is true.
         */
        public Builder setFontSize(int size, boolean isDp) {
            fontSize = size;
            fontSizeIsDp = isDp;
            return this;
        }

        public SpannableStringBuilder create() {
            applyLast();
            return builder;
        }

        private void applyLast() {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (fontSize != -1) {
                builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = "";
            hasForegroundColor = false;
            fontSize = -1;
        }
    }
}

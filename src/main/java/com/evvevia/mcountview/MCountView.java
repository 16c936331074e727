/*
 * Builds a quantity stepper in code: a bordered row holding a minus button, a numeric EditText and
 * a plus button, with separators between them. The buttons and setCount clamp the value and write
 * it through setText. Every text change, whether typed or set, goes through one TextWatcher. The
 * watcher caps values above maxCount, refreshes which buttons are enabled and notifies the
 * listener. An empty field or a value below minCount is allowed while typing and is corrected by
 * isOpenKeyboard(false).
 */
package com.evvevia.mcountview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件："-"、可输入的数量、"+"。数量限制在 [minCount, maxCount]，数量文字每次变化（包括
 * setCount）都通知 OnTextChangedListener。
 */
public class MCountView extends LinearLayout {

    private static final int LINE_COLOR = Color.parseColor("#CCCCCC");
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int DISABLE_COLOR = Color.parseColor("#CCCCCC");

    private TextView tvMinus;
    private EditText edtCount;
    private TextView tvPlus;

    /**
     * No setter checks that minCount stays at or below maxCount.
     */
    private int minCount = 0;
    private int maxCount = Integer.MAX_VALUE;

    private OnTextChangedListener onTextChangedListener;

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    public MCountView(Context context) {
        this(context, null);
    }

    public MCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(border());

        // 28dp serves as the square size of each button and as the height of the separators and
        // the input.
        int height = dp(28);
        tvMinus = button("-");
        addView(tvMinus, new LayoutParams(height, height));
        addView(line(), new LayoutParams(1, height));

        edtCount = new EditText(getContext());
        edtCount.setBackground(null);
        edtCount.setPadding(0, 0, 0, 0);
        edtCount.setGravity(Gravity.CENTER);
        edtCount.setSingleLine(true);
        edtCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // At most nine digits, so the largest typed value is 999,999,999, below Integer.MAX_VALUE
        // (2,147,483,647). Parsing in getCountInt therefore cannot overflow.
        edtCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        edtCount.setTextColor(TEXT_COLOR);
        edtCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(edtCount, new LayoutParams(dp(44), height));
        addView(line(), new LayoutParams(1, height));

        tvPlus = button("+");
        addView(tvPlus, new LayoutParams(height, height));

        // Both clicks go through setCount, so a click at a limit clamps back to that limit.
        tvMinus.setOnClickListener(v -> setCount(getCountInt() - 1));
        tvPlus.setOnClickListener(v -> setCount(getCountInt() + 1));
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入超过上限时改成上限，改后的文字会再走一次这里
                if (s.length() > 0 && getCountInt() > maxCount) {
                    setText(maxCount);
                    return;
                }
                updateButtons();
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(s.toString());
                }
            }
        });
        // At this point no listener can be set yet, so only the button states are initialised.
        // minCount is still 0 here, which gives "0" with minus disabled.
        setText(minCount);
    }

    private TextView button(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }

    private View line() {
        View line = new View(getContext());
        line.setBackgroundColor(LINE_COLOR);
        return line;
    }

    private GradientDrawable border() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(1, LINE_COLOR);
        drawable.setCornerRadius(dp(2));
        return drawable;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void setText(int count) {
        edtCount.setText(String.valueOf(count));
        // Moves the cursor to the end so further typing appends digits.
        edtCount.setSelection(edtCount.length());
    }

    private void updateButtons() {
        int count = getCountInt();
        tvMinus.setEnabled(count > minCount);
        tvMinus.setTextColor(count > minCount ? TEXT_COLOR : DISABLE_COLOR);
        tvPlus.setEnabled(count < maxCount);
        tvPlus.setTextColor(count < maxCount ? TEXT_COLOR : DISABLE_COLOR);
    }

    /**
     * 设置数量（限制在最小、最大值之间）
     */
    public void setCount(int count) {
        // Max is applied before min, so if minCount exceeds maxCount the result is minCount. For
        // example, with min 5 and max 3, setCount(4) becomes 3 and then 5.
        if (count > maxCount) {
            count = maxCount;
        }
        if (count < minCount) {
            count = minCount;
        }
        setText(count);
    }

    /**
     * 数量文字（输入中可能为空）
     */
    public String getCount() {
        return edtCount.getText().toString();
    }

    /**
     * 数量，文字为空或不是数字时为 0
     */
    public int getCountInt() {
        try {
            return Integer.parseInt(getCount().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setMinCount(int minCount) {
        // Only the button states change. A current count below the new minimum stays until
        // setCount or isOpenKeyboard(false) corrects it.
        this.minCount = minCount;
        updateButtons();
    }

    /**
     * 设置上限，当前数量超过时改成上限
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // Clamping goes through setCount, whose text change refreshes the buttons through the
        // watcher. updateButtons is therefore called directly only when the text does not change.
        if (getCountInt() > maxCount) {
            setCount(maxCount);
        } else {
            updateButtons();
        }
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    /**
     * 去掉数量变化的监听（列表复用前调用，免得设新数量时通知到旧的数据）
     */
    public void removeListener() {
        onTextChangedListener = null;
    }

    /**
     * 键盘打开或收起时调用：收起后结束输入，空的或小于下限的数量改成下限
     */
    public void isOpenKeyboard(boolean isOpen) {
        if (isOpen) {
            return;
        }
        if (edtCount.hasFocus()) {
            edtCount.clearFocus();
        }
        // Example with minCount 1: an empty field or "0" becomes "1", and the listener is
        // notified.
        if (getCount().trim().isEmpty() || getCountInt() < minCount) {
            setCount(minCount);
        }
    }
}

// Stand-in for the qqtheme AndroidPicker library (cn.qqtheme.framework.picker.DatePicker), which
// no registry serves: a bottom dialog with year, month and day wheels inside a date range.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Cancel, a title and confirm on top, three wheels below. The wheels only offer dates between
 * the range start and end. Confirm hands the chosen year, month (1 to 12) and day, as plain
 * numbers without zero padding, to the OnDatePickListener.
 */
public class DatePicker {

    private final Activity activity;
    private int topPadding;
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear, endMonth, endDay;
    private int selectedYear, selectedMonth, selectedDay;
    private CharSequence titleText = "";
    private OnDatePickListener onDatePickListener;
    private OnWheelListener onWheelListener;

    private Dialog dialog;
    private TextView titleView;
    private NumberPicker yearView, monthView, dayView;

    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    public DatePicker(Activity activity) {
        this.activity = activity;
        Calendar today = Calendar.getInstance();
        endYear = today.get(Calendar.YEAR);
        endMonth = today.get(Calendar.MONTH) + 1;
        endDay = today.get(Calendar.DAY_OF_MONTH);
        selectedYear = endYear;
        selectedMonth = endMonth;
        selectedDay = endDay;
    }

    /**
     * Space above the wheels, in dp.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (titleView != null) titleView.setText(titleText);
    }

    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    /**
     * Month and day come out as plain numbers here, so March gives "3", while the library pads
     * them to two digits ("03"), both here and in onDatePicked.
     */
    public String getSelectedMonth() {
        return String.valueOf(selectedMonth);
    }

    public String getSelectedDay() {
        return String.valueOf(selectedDay);
    }

    public void show() {
        if (dialog == null) dialog = createDialog();
        dialog.show();
    }

    private Dialog createDialog() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = a.getColor(0, Color.parseColor("#FF6A3C"));
        a.recycle();

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = barText("取消", Color.parseColor("#666666"));
        titleView = barText(titleText, Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        TextView confirmView = barText("确定", accent);
        topBar.addView(cancelView);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        topBar.addView(confirmView);
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setPadding(0, dp(topPadding), 0, 0);
        yearView = new NumberPicker(activity);
        monthView = new NumberPicker(activity);
        dayView = new NumberPicker(activity);
        for (NumberPicker wheel : new NumberPicker[]{yearView, monthView, dayView}) {
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        yearView.setMinValue(startYear);
        yearView.setMaxValue(endYear);
        selectedYear = clamp(selectedYear, startYear, endYear);
        yearView.setValue(selectedYear);
        updateMonthRange();

        yearView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedYear = newVal;
            updateMonthRange();
            if (onWheelListener != null) onWheelListener.onYearWheeled(newVal - picker.getMinValue(), getSelectedYear());
        });
        monthView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedMonth = newVal;
            updateDayRange();
            if (onWheelListener != null) onWheelListener.onMonthWheeled(newVal - picker.getMinValue(), getSelectedMonth());
        });
        dayView.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedDay = newVal;
            if (onWheelListener != null) onWheelListener.onDayWheeled(newVal - picker.getMinValue(), getSelectedDay());
        });

        Dialog result = new Dialog(activity);
        result.requestWindowFeature(Window.FEATURE_NO_TITLE);
        result.setContentView(root);
        Window window = result.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancelView.setOnClickListener(v -> result.dismiss());
        confirmView.setOnClickListener(v -> {
            result.dismiss();
            if (onDatePickListener != null)
                onDatePickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        });
        return result;
    }

    /**
     * Months of the selected year that lie in the range; the selected month is kept inside it.
     */
    private void updateMonthRange() {
        int min = selectedYear == startYear ? startMonth : 1;
        int max = selectedYear == endYear ? endMonth : 12;
        monthView.setMinValue(min);
        monthView.setMaxValue(max);
        selectedMonth = clamp(selectedMonth, min, max);
        monthView.setValue(selectedMonth);
        updateDayRange();
    }

    /**
     * Days of the selected month that lie in the range; the selected day is kept inside it.
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int min = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int max = selectedYear == endYear && selectedMonth == endMonth
                ? endDay : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayView.setMinValue(min);
        dayView.setMaxValue(max);
        selectedDay = clamp(selectedDay, min, max);
        dayView.setValue(selectedDay);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private TextView barText(CharSequence text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(dp(15), 0, dp(15), 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}

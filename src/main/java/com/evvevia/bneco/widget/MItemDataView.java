/*
 * Draws one form row: a title label, an optional icon or round avatar, a value shown either as
 * read-only text or as an editable field, and an optional divider line. Every constructor inflates
 * view_item_data into this layout. When XML attributes exist, initAttr reads them and pushes each
 * one through its public setter, so the setters are the single path that updates both the fields
 * and the child views. The value is written to both the text view and the edit view, with
 * setCanEditableValue choosing which one shows; getValues and the change listener read only the
 * edit view.
 */
package com.evvevia.bneco.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.mutils.MUnitConversionUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields hold the last value given to each setter, and several setters read other fields, so the
 * order of setter calls matters.
 */
public class MItemDataView extends RelativeLayout {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtValue)
    EditText edtValue;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ivIconView)
    FrameLayout ivIconView;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvValue)
    TextView tvValue;

    private String title;
    private float titleWidth;
    private int titleColor;

    private String values;
    private String valuesHint;
    private int valuesColor;
    private float paddingRight;

    private boolean isShowIcon;
    private int icon;
    private float iconWidth;
    private float iconHeight;
    private float cornerRadius;

    /**
     * Only this flag has a non-default initial value; a row built in code without attributes keeps
     * Java defaults in the other fields and the layout's own view states.
     */
    private boolean isShowLine = true;
    private int lineColor;
    private float titlePaddingLeft;
    private boolean isCanEditableValue;
    private int valueGravity;

    /**
     * Created on the first listener registration and then reused, so the same instance can be
     * removed and added again.
     */
    private TextWatcher textWatcher;
    private OnTextChangedListener onTextChangedListener;

    public interface OnTextChangedListener {
        void onTextChanged(String values);
    }


    public MItemDataView(Context context) {
        super(context);
        init(null);
    }

    public MItemDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MItemDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Does nothing when attrs is null, as with the code-only constructor. The defaults are: title
     * width 80dp, icon width and height 45dp, right padding 15dp, title color black, line shown,
     * and value gravity CENTER_VERTICAL.
     */
    private void initAttr(AttributeSet attrs) {
        if (attrs != null) {
            float defTitleWidth = MUnitConversionUtil.dpToPx(getContext(), 80);
            float defIconWidth = MUnitConversionUtil.dpToPx(getContext(), 45);
            int defPadding = MUnitConversionUtil.dpToPx(getContext(), 15);
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MItemDataView);

            title = ta.getString(R.styleable.MItemDataView_mItemTitle);
            titleWidth = ta.getDimension(R.styleable.MItemDataView_mItemTitleWidth, defTitleWidth);
            titleColor = ta.getColor(R.styleable.MItemDataView_mItemTitleColor, Color.BLACK);

            values = ta.getString(R.styleable.MItemDataView_mItemValues);
            valuesHint = ta.getString(R.styleable.MItemDataView_mItemValuesHint);
            valuesColor = ta.getColor(R.styleable.MItemDataView_mItemValuesColor, getResources().getColor(R.color.cl_333333));
            isCanEditableValue = ta.getBoolean(R.styleable.MItemDataView_mItemIsCanEditableValue, false);

            isShowIcon = ta.getBoolean(R.styleable.MItemDataView_mItemIsShowIcon, false);
            icon = ta.getResourceId(R.styleable.MItemDataView_mItemIcon, 0);
            iconWidth = ta.getDimension(R.styleable.MItemDataView_mItemIconWidth, defIconWidth);
            iconHeight = ta.getDimension(R.styleable.MItemDataView_mItemIconHeight, defIconWidth);
            cornerRadius = ta.getDimension(R.styleable.MItemDataView_mItemCornerRadius, 0);

            paddingRight = ta.getDimensionPixelOffset(R.styleable.MItemDataView_mItemPaddingRight, defPadding);
            isShowLine = ta.getBoolean(R.styleable.MItemDataView_mItemIsShowLine, true);
            lineColor = ta.getColor(R.styleable.MItemDataView_mItemLineColor, getResources().getColor(R.color.cl_cccccc));

            titlePaddingLeft = ta.getDimensionPixelOffset(R.styleable.MItemDataView_mItemTitlePaddingLeft, 0);
            valueGravity = ta.getInt(R.styleable.MItemDataView_mItemValueGravity, Gravity.CENTER_VERTICAL);

            // Recycled before the setters run; every value has already been copied into a field.
            ta.recycle();

            setTitle(title);
            setTitleWidth(titleWidth);
            setTitleColor(titleColor);

            setValues(values);
            setValuesHint(valuesHint);
            setValuesColor(valuesColor);

            // setShowIcon reads iconWidth and iconHeight, which were filled from the array above,
            // so it sizes the icon correctly even though setIconWidth runs afterwards.
            setShowIcon(isShowIcon);
            setIcon(icon);
            setIconWidth(iconWidth);
            setIconHeight(iconHeight);
            setPaddingRight(paddingRight);

            setShowLine(isShowLine);
            setLineColor(lineColor);

            // Runs after setShowIcon and overrides its ivIcon visibility: a positive radius hides
            // ivIcon and shows ivAvatar even when the icon is enabled.
            setCornerRadius(cornerRadius);

            setTitlePaddingLeft(titlePaddingLeft);

            setCanEditableValue(isCanEditableValue);
            setValueGravity(valueGravity);
        }
    }

    private void init(AttributeSet attrs) {
        // Inflates with attachToRoot true, so the layout's children become children of this
        // RelativeLayout; binding has to happen before initAttr touches them.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_data, this, true);
        ButterKnife.bind(this, convertView);

        initAttr(attrs);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;

        // A zero or negative radius selects the square ivIcon, while, for example, 8dp selects the
        // circular ivAvatar; getIconView applies the same test.
        if (this.cornerRadius <= 0) {
            ivAvatar.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.GONE);
        }
    }

    public void setValuesHint(String valuesHint) {
        this.valuesHint = valuesHint;

        edtValue.setHint(valuesHint);

        tvValue.setHint(valuesHint);
    }

    public void setTitle(String title) {
        this.title = title;

        tvTitle.setText(title);
    }

    public void setTitleWidth(float titleWidth) {
        this.titleWidth = titleWidth;

        ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
        // The cast truncates, so a 123.75px dimension becomes 123px.
        layoutParams.width = (int) titleWidth;
        tvTitle.setLayoutParams(layoutParams);
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;

        tvTitle.setTextColor(titleColor);
    }

    public void setValues(String values) {
        this.values = values;

        edtValue.setText(values);

        tvValue.setText(values);
    }

    public void setValuesColor(int valuesColor) {
        this.valuesColor = valuesColor;

        edtValue.setTextColor(valuesColor);
        tvValue.setTextColor(valuesColor);
    }

    public void setShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;

        // The cast assumes ivIcon sits in a FrameLayout. The outer frame ivIconView is hidden
        // together with the icon.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivIcon.getLayoutParams();
        if (isShowIcon) {
            // Restores the size from the stored iconWidth and iconHeight, because hiding sets it
            // to zero; a 10dp right margin is added while the icon is shown.
            layoutParams.width = (int) iconWidth;
            layoutParams.height = (int) iconHeight;
            ivIcon.setVisibility(View.VISIBLE);
            layoutParams.rightMargin = MUnitConversionUtil.dpToPx(getContext(), 10);
            ivIconView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.width = 0;
            layoutParams.height = 0;
            ivIcon.setVisibility(View.GONE);
            layoutParams.rightMargin = MUnitConversionUtil.dpToPx(getContext(), 0);
            ivIconView.setVisibility(View.GONE);
        }

        ivIcon.setLayoutParams(layoutParams);
    }

    public void setIcon(int icon) {
        this.icon = icon;

        ivIcon.setImageResource(icon);
    }

    public void setIconWidth(float iconWidth) {
        this.iconWidth = iconWidth;

        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.width = (int) iconWidth;
        ivIcon.setLayoutParams(layoutParams);
    }

    public void setIconHeight(float iconHeight) {
        this.iconHeight = iconHeight;

        ViewGroup.LayoutParams layoutParams = ivIcon.getLayoutParams();
        layoutParams.height = (int) iconHeight;
        ivIcon.setLayoutParams(layoutParams);
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;

        // Both value views receive this same params instance, so they share one right margin in
        // pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) edtValue.getLayoutParams();
        layoutParams.rightMargin = (int) paddingRight;
        edtValue.setLayoutParams(layoutParams);

        tvValue.setLayoutParams(layoutParams);
    }

    public void setShowLine(boolean isShowLine) {
        this.isShowLine = isShowLine;

        if (isShowLine) line.setVisibility(VISIBLE);
        else line.setVisibility(GONE);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;

        line.setBackgroundColor(lineColor);
    }

    // 只要ImageView，不要FrameLayout
    public ImageView getIconView() {
        // Returns whichever image view setCornerRadius made visible, so callers can load an image
        // into the shown view.
        return cornerRadius > 0 ? ivAvatar : ivIcon;
    }

    public String getValues() {
        // Reads the edit view even when it is hidden; since setValues writes both views, this
        // returns the last set text unless the user has typed since.
        return edtValue.getText().toString();
    }

    /**
     * Sets the title's left margin in pixels, truncating the float.
     */
    public void setTitlePaddingLeft(float paddingLeft) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.leftMargin = (int) paddingLeft;
        tvTitle.setLayoutParams(layoutParams);
    }

    public void setCanEditableValue(boolean isCanEditableValue) {
        this.isCanEditableValue = isCanEditableValue;

        if (isCanEditableValue) {
            // INVISIBLE keeps the hidden value view measured and placed, unlike GONE.
            tvValue.setVisibility(View.INVISIBLE);
            edtValue.setVisibility(View.VISIBLE);
        } else {
            tvValue.setVisibility(View.VISIBLE);
            edtValue.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        // Detaches the current watcher and listener first, so repeated calls never add the watcher
        // twice; passing null leaves the watcher attached but with nothing to notify.
        removeTextChangedListener();

        this.onTextChangedListener = onTextChangedListener;

        if (textWatcher == null) {
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Checks the field each time the watcher fires, and setValues fires it too
                    // because it calls setText on the edit view. The reported text is trimmed, so
                    // " 12 " is passed as "12".
                    if (MItemDataView.this.onTextChangedListener != null)
                        onTextChangedListener.onTextChanged(edtValue.getText().toString().trim());
                }
            };
        }

        edtValue.addTextChangedListener(textWatcher);
    }

    private void removeTextChangedListener() {
        edtValue.removeTextChangedListener(textWatcher);
        onTextChangedListener = null;
    }

    public void setValueGravity(int valueGravity) {
        this.valueGravity = valueGravity;

        edtValue.setGravity(valueGravity);
        tvValue.setGravity(valueGravity);
    }

    /**
     * Gives direct access to the edit view; text set through it still passes through the
     * registered watcher.
     */
    public EditText getEdtValue() {
        return edtValue;
    }
}

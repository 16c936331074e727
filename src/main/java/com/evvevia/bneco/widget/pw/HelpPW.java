/*
 * An arrow popup whose content is a fixed explanation layout, inflated once in the constructor and
 * returned on every getContentView call; it has no listeners.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evvevia.bneco.R;

/**
 * 邀请有礼的说明气泡
 */
public class HelpPW extends BaseArrowPW {

    private View contentView;

    public HelpPW(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.pw_help, null, false);
    }

    @Override
    protected View getContentView() {
        return contentView;
    }
}

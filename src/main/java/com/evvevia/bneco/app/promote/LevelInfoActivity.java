/*
 * Lists every level from 1 to MAX_LEVEL: it inflates one row per level, sets LevelManager's icon
 * and label on it and adds it to levelView.
 */
package com.evvevia.bneco.app.promote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 等级说明：列出 LevelManager 的各个等级
 */
public class LevelInfoActivity extends BaseActivity {

    /**
     * LevelManager 的等级是 1 到 7
     */
    private static final int MAX_LEVEL = 7;

    @BindView(R.id.levelView)
    LinearLayout levelView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_info;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("等级说明");
        // Binding has to come before the loop, because levelView is null until it runs.
        ButterKnife.bind(this);
        LayoutInflater inflater = LayoutInflater.from(getMContext());
        for (int level = 1; level <= MAX_LEVEL; level++) {
            // Inflating against the parent without attaching gives the row the parent's layout
            // params, and addView below then adds each row exactly once.
            View itemView = inflater.inflate(R.layout.item_level_info, levelView, false);
            ImageView ivLevel = itemView.findViewById(R.id.ivLevel);
            TextView tvLevel = itemView.findViewById(R.id.tvLevel);
            LevelManager.setIcon(ivLevel, level);
            // Each label comes from LevelManager, so it changes along with that class.
            tvLevel.setText(LevelManager.getLevelAndName(level));
            levelView.addView(itemView);
        }
    }
}

/*
 * Hosts three bottom tabs (mall, find, me) in a tab host and picks the selected tab from an int
 * extra, both when the activity is created and when a new intent reaches it while it is running.
 * After setup it shows a help dialog on a later UI-thread turn and registers a chat message
 * listener that onDestroy removes. Back asks for confirmation before closing. A successful
 * activity result either sends the user to login and closes this screen, or is forwarded to
 * whichever tab fragments exist.
 */
package com.evvevia.bneco.app.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.main.indexMall.IndexMallFragment;
import com.evvevia.bneco.app.main.me.MeFragment;
import com.evvevia.bneco.app.mall.ShoppingCartFragment;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.widget.dialog.HelpADDialog;
import com.evvevia.bneco.widget.dialog.MsgDialog;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.tabHost.MTabHostFragmentView;
import com.evvevia.mutils.MResourseUtil;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.List;

public class MainActivity extends BaseActivity<MainImpl> implements MainView {

    /**
     * Intent extra holding the zero-based tab index. It follows the order of the arrays in
     * initTabHostFragment, so 0 is the mall tab and 2 the me tab.
     */
    public static final String PARAMS_OPTION_INT_POSITION = "params_option_position";

    @BindView(R.id.mTabHostFragmentView)
    MTabHostFragmentView mTabHostFragmentView;
    @BindView(R.id.ivHelpMoney)
    ImageView ivHelpMoney;

    private ChatManager.MessageListener messageListener;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setPosition(intent);
    }

    /**
     * Reads the tab index from the given intent and falls back to 0 (the first tab) when the extra
     * is absent, so an intent with the extra set to 1 opens the shopping cart tab. The tab host
     * must already hold its tabs, which is why onCreateM calls this after initTabHostFragment.
     */
    private void setPosition(Intent intent) {
        if (getIntent() != null) {
            int position = intent.getIntExtra(PARAMS_OPTION_INT_POSITION, 0);
            mTabHostFragmentView.getFragmentTabHost().setCurrentTab(position);
        }
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("首页");
        ButterKnife.bind(this);
        ((View) headerViewAble).setVisibility(View.GONE);
        setStatusBarColor(MResourseUtil.getColor(getMContext(), R.color.colorAccent));
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        initTabHostFragment();
        setPosition(getIntent());
        // Posting defers the help dialog until the queued runnable runs on the UI thread, which is
        // after onCreateM has returned.
        mTabHostFragmentView.post(new Runnable() {
            @Override
            public void run() {
                HelpADDialog helpADDialog = new HelpADDialog(getMContext());
                helpADDialog.showForFirstStatus();
            }
        });

        // The chat client outlives this screen, so the listener is removed in onDestroy.
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> messages) {
                //收到消息
            }

            @Override
            public void onCmdMessage(List<Message> messages) {
                //收到透传消息
            }

            @Override
            public void onMessageStatusUpdate() {
                //消息状态变动
            }

            @Override
            public void onMessageSent() {
                //消息已发送
            }

        };
        ChatClient.getInstance().getChat().addMessageListener(messageListener);
    }

    /**
     * The three arrays are parallel: position i in each gives the fragment class, icon and title
     * of tab i. Reordering one without the others mismatches the tabs. The titles are also the
     * fragment tags that onActivityResultForFragment looks up, so both places must use the same
     * strings.
     */
    private void initTabHostFragment() {
        Class[] fragments = new Class[] {
                IndexMallFragment.class,
                ShoppingCartFragment.class,
                MeFragment.class,
        };
        int[] icons = new int[]{
                R.drawable.sl_main_mall,
                R.drawable.sl_main_find,
                R.drawable.sl_main_me,
        };
        String[] titles = new String[] {
                getString(R.string.main_bottom_menu_mall),
                getString(R.string.main_bottom_menu_find),
                getString(R.string.main_bottom_menu_me),
        };
        mTabHostFragmentView.setData(getSupportFragmentManager(), fragments, titles, icons, R.color.sl_text_main_title);
        mTabHostFragmentView.setToolBarMenuBGColor(Color.WHITE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped here, so the fragments never receive cancelled
        // results.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1111 opens login, passing this class to toLogin, and then closes this
            // screen. Every other successful result goes to the tab fragments.
            if (requestCode == 1111) {
                Navigator navigator = new Navigator(getMContext());
                navigator.toLogin(MainActivity.class);
                finish();
            } else {
                onActivityResultForFragment(requestCode, resultCode, data);
            }
        }
    }

    private void onActivityResultForFragment(int requestCode, int resultCode, Intent data) {
        // Fragments are looked up by tag, the tabs' titles. A tab not opened yet returns null, and
        // the loop below skips it.
        Fragment[] fragments = new Fragment[]{
                mTabHostFragmentView.getFragment(getSupportFragmentManager(), getString(R.string.main_bottom_menu_mall)),
                mTabHostFragmentView.getFragment(getSupportFragmentManager(), getString(R.string.main_bottom_menu_find)),
                mTabHostFragmentView.getFragment(getSupportFragmentManager(), getString(R.string.main_bottom_menu_me))
        };

        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null) {
                fragments[i].onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Super is not called, so Back never closes the activity directly. It only shows a confirm
     * dialog, and the activity finishes only when the confirm button is tapped.
     */
    @Override
    public void onBackPressed() {
        final MsgDialog dialog = new MsgDialog(getMContext());
        dialog.setMsg("确定退出系统吗？");
        dialog.setConfirmBgColor(MResourseUtil.getColor(getMContext(), R.color.cl_ff3333));
        dialog.setOnClickConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The listener is removed before super.onDestroy so that the chat client no longer holds a
     * listener created by this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        ChatClient.getInstance().getChat().removeMessageListener(messageListener);
        super.onDestroy();
    }

    @OnClick(R.id.ivHelpMoney)
    public void onViewClicked() {
        // isMultiClick stops rapid repeated taps from opening several help dialogs at once.
        if (!isMultiClick()) {
            HelpADDialog dialog = new HelpADDialog(getMContext());
            dialog.show();
        }
    }
}

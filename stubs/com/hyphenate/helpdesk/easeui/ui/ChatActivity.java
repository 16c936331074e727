// Stand-in for the Hyphenate (Easemob) help-desk chat screen: the service cannot be reached here.
// A plain screen that shows the conversation it keeps in memory for this run (what the user sent,
// and the message the app opened it with); no agent answers. Written from how Navigator.toService
// opens it.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服会话（替身）
 */
public class ChatActivity extends Activity {

    /**
     * 进入会话时带上的消息，可以没有
     */
    public static final String PARAMS_MESSAGE = "params_message";

    private static final List<String> conversation = new ArrayList<>();

    private TextView tvConversation;
    private EditText edtMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);

        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("在线客服");
        tvTitle.setTextSize(17);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(padding, padding, padding, padding);
        rootView.addView(tvTitle, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(this);
        tvConversation = new TextView(this);
        tvConversation.setPadding(padding, padding, padding, padding);
        scrollView.addView(tvConversation);
        rootView.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputView = new LinearLayout(this);
        inputView.setOrientation(LinearLayout.HORIZONTAL);
        edtMessage = new EditText(this);
        edtMessage.setHint("请输入消息");
        inputView.addView(edtMessage, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button btnSend = new Button(this);
        btnSend.setText("发送");
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(edtMessage.getText().toString().trim());
                edtMessage.setText("");
            }
        });
        inputView.addView(btnSend);
        rootView.addView(inputView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(rootView);

        send(getIntent().getStringExtra(PARAMS_MESSAGE));
        showConversation();
    }

    private void send(String message) {
        if (TextUtils.isEmpty(message))
            return;
        // The text only joins this static list and never leaves the device, whereas the SDK's chat
        // screen sends it to the help-desk agent.
        conversation.add(message);
        showConversation();
    }

    private void showConversation() {
        if (conversation.isEmpty())
            tvConversation.setText("客服暂时无法连接，您可以先留言");
        else
            tvConversation.setText(TextUtils.join("\n", conversation));
    }
}

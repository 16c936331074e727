/*
 * Lets the user choose one of four emotion states, each button holding its code "1" to "4" as a
 * tag and its label as text. A tap sends the code through updateEmotion and, on success, returns
 * the code and label to the caller using the same extras keys as the region screen. If the chosen
 * code equals the current one passed in PARAMS_OPTION_EMOTION_ID, the screen closes without a
 * request or a result.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MToast;

public class UpdateEmotionActivity extends BaseActivity {

    public static final String PARAMS_OPTION_EMOTION_ID = "params_option_emotion_id";

    @BindView(R.id.btnSingle)
    Button btnSingle;
    @BindView(R.id.btnLove)
    Button btnLove;
    @BindView(R.id.btnMarried)
    Button btnMarried;
    @BindView(R.id.btnHasChildren)
    Button btnHasChildren;

    private UserAPI userAPI;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_emotion;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("情感状态");
        ButterKnife.bind(this);
        // ButterKnife.bind must come before the tag calls below, because it is what fills the
        // button fields.
        setHeaderViewThemeStyle();

        // These tags are the codes sent to the server and compared with the current emotion id.
        btnSingle.setTag("1");
        btnLove.setTag("2");
        btnMarried.setTag("3");
        btnHasChildren.setTag("4");
        userAPI = new UserAPI(getMContext());
    }

    private void update(final Object id, final String emotion) {
        // A missing or empty tag shows a save-failed toast and leaves the screen open.
        if (MStringUtil.isObjectNull(id) || MStringUtil.isEmpty(id.toString())) {
            MToast.show(getMContext(), "保存失败");
            return;
        }
        String emotionId = getIntent().getStringExtra(PARAMS_OPTION_EMOTION_ID);
        // An unchanged choice finishes without setResult, so the caller gets the default
        // RESULT_CANCELED.
        if (id.toString().equals(emotionId)) {
            ((Activity) getMContext()).finish();
            return;
        }
        userAPI.updateEmotion(id.toString(), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                Intent intent = new Intent();
                // String.valueOf turns the tag object into text, e.g. a tap on btnLove gives "2".
                intent.putExtra("callbackId", String.valueOf(id));
                intent.putExtra("callback", emotion);
                ((Activity) getMContext()).setResult(Activity.RESULT_OK, intent);
                ((Activity) getMContext()).finish();
            }
        });
    }

    @OnClick({R.id.btnSingle, R.id.btnLove, R.id.btnMarried, R.id.btnHasChildren})
    public void onClick(Button view) {
        // Every bound id takes the same path; only the tag and text differ between buttons.
        switch (view.getId()) {
            case R.id.btnSingle:
            case R.id.btnLove:
            case R.id.btnMarried:
            case R.id.btnHasChildren:
                update(view.getTag(), view.getText().toString());
                break;
        }
    }

}

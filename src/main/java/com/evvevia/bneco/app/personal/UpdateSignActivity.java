/*
 * Edits the personal signature in a field capped at 50 characters, with a live character counter
 * and a header save item. A text listener refreshes the counter and enables save only while the
 * trimmed text is non-blank. Tapping save hides the keyboard and sends the untrimmed text through
 * UserAPI.updateSign. On success the sent text goes back to the caller under the "callback" extra
 * with RESULT_OK, and the screen closes.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MKeyboardUtil;
import com.xw.repo.xedittext.XEditText;

public class UpdateSignActivity extends BaseActivity {


    public static final String PARAMS_OPTION_STRING_CONTENT = "params_option_string_content";

    @BindView(R.id.edtContent)
    MEditText edtContent;
    @BindView(R.id.tvCount)
    TextView tvCount;


    //api
    private UserAPI userAPI;


    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_sign;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("个性签名");
        ButterKnife.bind(this);
        // Save starts disabled until the listener sees non-blank text.
        setEnabledHeaderTitleRightView(false);
        this.headerViewAble.isShowMenuRightOneView(true);
        this.headerViewAble.setMenuRightViewOne(0, "保存");
        this.headerViewAble.setOnClickRightMenuOneListener(v -> {
            MKeyboardUtil.hideKeyboard(v);
            saveSign();
        });
        edtContent.hideCleanBtn();
        // The limit must stay in step with the "/50" suffix the counter shows.
        edtContent.setMaxLength(50);
        edtContent.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 12 characters typed shows "12/50"; the count includes spaces even
                // though the enable check trims them.
                tvCount.setText(edtContent.length() + "/50");
                boolean isEnable = !edtContent.getText().toString().trim().isEmpty();
                setEnabledHeaderTitleRightView(isEnable);
            }
        });
        // Prefills the current signature; a null extra leaves the field empty and the cursor at 0.
        String content = getIntent().getStringExtra(PARAMS_OPTION_STRING_CONTENT);
        edtContent.setText(content);
        edtContent.setSelection(edtContent.length());
        // Created last, but save taps can only arrive after onCreateM returns, so saveSign always
        // finds it set.
        userAPI = new UserAPI(getMContext());
    }


    /**********************
     * net request
     ***************************/

    /**
     * 保存签名
     */
    private void saveSign() {
        // This snapshot is what is both sent and returned as the callback, even if the field is
        // edited while the request is pending.
        String content = edtContent.getText().toString();
        userAPI.updateSign(content, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                Intent intent = new Intent();
                intent.putExtra("callback", content);
                ((Activity) getMContext()).setResult(Activity.RESULT_OK, intent);
                ((Activity) getMContext()).finish();
            }
        });
    }

}

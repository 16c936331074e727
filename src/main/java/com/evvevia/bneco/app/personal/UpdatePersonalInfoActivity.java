/*
 * Edits either the nickname or a titled hobby entry in one text field, with the mode chosen by the
 * TYPE int extra. onCreateM reads the intent extras and sets the header title and hint for that
 * mode. It wires a header save item that hands the text to the presenter's saveNickName or
 * saveHobby, adds a text listener, then prefills the field with the passed content. The save item
 * starts disabled and is enabled only while the trimmed text is non-blank.
 */
package com.evvevia.bneco.app.personal;

import android.os.Bundle;
import android.text.Editable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mutils.MKeyboardUtil;
import com.xw.repo.xedittext.XEditText;

public class UpdatePersonalInfoActivity extends BaseActivity<UpdatePersonalInfoImpl> implements UpdatePersonalInfoView {

    /**
     * Id passed to saveHobby; it is read only in hobby mode and is 0 when the extra is absent.
     */
    public static final String PARAMS_OPTION_INT_ID = "params_option_int_id";
    public static final String PARAMS_OPTION_STRING_TITLE = "params_option_string_title";
    public static final String PARAMS_OPTION_STRING_CONTENT = "params_option_string_content";

    /**
     * Extra key that selects the mode. Any value other than TYPE_NICK_NAME or TYPE_HOBBY keeps the
     * generic header title with no hint, and makes a save tap do nothing.
     */
    public static final String TYPE = "type";
    public static final int TYPE_NICK_NAME = 0;
    public static final int TYPE_HOBBY = 1;


    @BindView(R.id.edtContent)
    MEditText edtContent;


    //data
    private int type = TYPE_NICK_NAME;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_personal_info;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("修改");
        ButterKnife.bind(this);
        // A missing TYPE extra falls back to nickname mode.
        type = getIntent().getIntExtra(TYPE, TYPE_NICK_NAME);
        String title = getIntent().getStringExtra(PARAMS_OPTION_STRING_TITLE);
        if (type == TYPE_NICK_NAME) {
            setHeaderTitle("修改昵称");
            edtContent.setHint("请填写您的昵称");
        } else if (type == TYPE_HOBBY) {
            // In hobby mode the title extra fills both header and hint through string
            // concatenation, so a missing title shows as the text "null".
            setHeaderTitle("修改" + title);
            edtContent.setHint("请输入" + title);
        }
        setEnabledHeaderTitleRightView(false);
        this.headerViewAble.isShowMenuRightOneView(true);
        this.headerViewAble.setMenuRightViewOne(0, "保存");
        this.headerViewAble.setOnClickRightMenuOneListener(v -> {
            MKeyboardUtil.hideKeyboard(v);
            // The text is sent untrimmed; trimming below only decides whether save is enabled, so
            // "  abc " is saved with its spaces.
            String content = edtContent.getText().toString();
            if (type == TYPE_NICK_NAME) {
                getPresenter().saveNickName(content);
            } else if (type == TYPE_HOBBY) {
                // The id is read from the intent at tap time rather than cached in onCreateM.
                int id = getIntent().getIntExtra(PARAMS_OPTION_INT_ID, 0);
                getPresenter().saveHobby(id, content);
            }
        });
        edtContent.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEnable = !edtContent.getText().toString().trim().isEmpty();
                setEnabledHeaderTitleRightView(isEnable);
            }
        });

        String content = getIntent().getStringExtra(PARAMS_OPTION_STRING_CONTENT);
        edtContent.setText(content);
        // Puts the cursor after the prefilled text; length is 0 when the content extra is null or
        // empty.
        edtContent.setSelection(edtContent.length());
    }


}

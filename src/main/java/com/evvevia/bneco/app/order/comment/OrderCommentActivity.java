/*
 * Lets the user review one goods item: it shows the item's image, title and price, takes a rating
 * from a radio group, up to 140 characters of text and up to 5 pictures, and passes everything to
 * the presenter's uploadImage. Every change to the text, the rating or the picture selection
 * reruns canSave, which enables confirm only when a rating is checked and the trimmed text is not
 * empty. The order and goods ids come from the PARAMS_ORDER_ID and PARAMS_GOODS_ID extras. The
 * caller must also put an OrderDetailModel.ListBean under PARAMS_ORDER_GOODS.
 */
package com.evvevia.bneco.app.order.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.OrderDetailModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.PriceView;
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.utils.MStringUtil;

import java.util.List;

public class OrderCommentActivity extends BaseActivity<OrderCommentImpl> implements OrderCommentView {
    public static final String PARAMS_ORDER_ID = "params_order_id";
    public static final String PARAMS_GOODS_ID = "params_goods_id";
    public static final String PARAMS_ORDER_GOODS = "params_order_goods";
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitleGoods)
    TextView tvTitleGoods;
    @BindView(R.id.tvLabelPrice)
    TextView tvLabelPrice;
    @BindView(R.id.tvPrice)
    PriceView tvPrice;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rdoBtnGoods)
    RadioButton rdoBtnGoods;
    @BindView(R.id.rdoBtnMedium)
    RadioButton rdoBtnMedium;
    @BindView(R.id.rdoBtnBad)
    RadioButton rdoBtnBad;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.edtContent)
    MEditText edtContent;
    @BindView(R.id.tvCountHint)
    TextView tvCountHint;
    @BindView(R.id.pictureSelectorView)
    MPictureSelectorView pictureSelectorView;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("发表评价");
        ButterKnife.bind(this);


        // The 140 here and the 140 in the count hint below must change together.
        edtContent.setMaxLength(140);
        edtContent.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so clearing the text disables confirm again.
                canSave();
                // The hint counts raw length, spaces included; for example 25 typed characters
                // give 140 - 25 = 115 left, even if canSave trims them all away.
                tvCountHint.setText("还可以输入" + (140 - edtContent.length()) + "字");
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                canSave();
            }
        });
        // Caps the picture selection at 5.
        pictureSelectorView.setSelectMax(5);
        pictureSelectorView.setOnSelectResultListener(new MPictureSelectorView.OnSelectResultListener() {
            @Override
            public void onSelectSuccess(List pathList) {
                canSave();
            }
        });
        // canSave is not called during setup, so confirm keeps its state from the layout until the
        // first text, rating or picture change.
        setGoodsData();
    }

    private void setGoodsData() {
        // The cast fails if the extra holds another type.
        OrderDetailModel.ListBean goodsModel = (OrderDetailModel.ListBean) getIntent().getSerializableExtra(PARAMS_ORDER_GOODS);
        GImageLoaderUtil.displayImage(ivIcon, goodsModel.getImg());
        tvTitleGoods.setText(goodsModel.getGoods_name());
        PriceUtil.setPrice(tvPrice, null, goodsModel.getPaid_price(), goodsModel.getSeller_price(), goodsModel.getSales_type());
    }

    @OnClick({R.id.btnConfirm})
    public void onViewClicked(View view) {
        // Drops repeated taps so one review is not submitted twice.
        if (isMultiClick()) return;
        switch (view.getId()) {
            case R.id.btnConfirm:
                String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
                String goodsId = getIntent().getStringExtra(PARAMS_GOODS_ID);
                // Trimmed the same way as in canSave, so the text sent matches what enabled the
                // button.
                String content = edtContent.getText().toString().trim();
                // Passes the RadioGroup view itself rather than a rating value, together with the
                // current picture list.
                getPresenter().uploadImage(orderId, goodsId, radioGroup, content, pictureSelectorView.getResultList());
                break;
        }
    }

    /**
     * 可保存的
     */
    private void canSave() {
        // -1 is what RadioGroup reports when no button is checked.
        boolean radioChecked = radioGroup.getCheckedRadioButtonId() != -1;
        boolean contentNotEmpty;
        String content = edtContent.getText().toString().trim();
        contentNotEmpty = !MStringUtil.isEmpty(content);
        boolean hasSelectImage = true;
        btnConfirm.setEnabled(radioChecked && hasSelectImage && contentNotEmpty);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picture selector, which receives the picked images this
        // way.
        pictureSelectorView.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Shows a form for a new address or for editing one passed in the intent, and saves it with
 * homeAPI.editAddress. The header's save action stays disabled until canSave finds the region id,
 * name, phone and street address all non-empty. canSave runs again after each text change and
 * after a region is picked. A region comes back from RegionActivity through onActivityResult. On a
 * successful save the screen returns RESULT_OK and closes.
 */
package com.evvevia.bneco.app.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.personal.RegionActivity;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.AddressModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MKeyboardUtil;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MNumberUtil;

import java.io.Serializable;

public class EditAddressActivity extends BaseActivity {
    /**
     * Intent extra holding an AddressModel.ListBean; when present the form opens in edit mode and
     * that bean's id is sent on save, otherwise the id is empty.
     */
    public static final String PARAMS_OPTION_ADDRESS_MODEL = "params_option_address_model";

    private static final int REQUEST_CODE_SELECT_REGION = 1;

    @BindView(R.id.nameView)
    MItemDataView nameView;
    @BindView(R.id.phoneView)
    MItemDataView phoneView;
    @BindView(R.id.regionView)
    MItemDataView regionView;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Region id sent to the server: the model's area value in edit mode, or callbackId from the
     * region picker; while empty, saving stays disabled.
     */
    private String areaId;

    private HomeAPI homeAPI;
    private Navigator navigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("添加新地址");
        ButterKnife.bind(this);

        // Save starts disabled; canSave is the only place that turns it back on.
        setEnabledHeaderTitleRightView(false);
        headerViewAble.isShowMenuRightOneView(true);
        headerViewAble.setMenuRightViewOne(0, "保存");
        headerViewAble.setOnClickRightMenuOneListener(view -> {
            MKeyboardUtil.hideKeyboard(view);
            save();
        });

        homeAPI = new HomeAPI(getMContext());
        navigator = new Navigator(getMContext());

        phoneView.getEdtValue().setInputType(InputType.TYPE_CLASS_PHONE);

        // The watchers are registered before the edit-mode prefill below, so the
        // edtAddress.setText call there fires canSave after areaId is already set.
        edtAddress.addTextChangedListener(new MTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                canSave();
            }
        });

        MItemDataView.OnTextChangedListener textChangedListener = text -> canSave();
        nameView.setOnTextChangedListener(textChangedListener);
        phoneView.setOnTextChangedListener(textChangedListener);

        Serializable object = getIntent().getSerializableExtra(PARAMS_OPTION_ADDRESS_MODEL);
        if (!MStringUtil.isObjectNull(object)) {
            setHeaderTitle("编辑地址");
            AddressModel.ListBean model = (AddressModel.ListBean) object;

            nameView.setValues(model.getName());
            phoneView.setValues(model.getPhone());
            regionView.setValues(model.getArea());
            // areaId and the region view's tag both take the same area value that is shown as the
            // region text.
            areaId = model.getArea();
            regionView.setTag(areaId);
            edtAddress.setText(model.getAddress());
        }
    }

    private void save() {
        String id = "";
        // Reads the extra again instead of keeping a field; without the extra the id stays "" and
        // a new address is sent.
        Serializable object = getIntent().getSerializableExtra(PARAMS_OPTION_ADDRESS_MODEL);
        if (!MStringUtil.isObjectNull(object)) {
            id = ((AddressModel.ListBean) object).getId();
        }

        String name = nameView.getValues();
        String phone = phoneView.getValues();
        String address = edtAddress.getText().toString();

        // Every saved address is sent with the default flag set.
        boolean isDefault = true;

        homeAPI.editAddress(1, id, name, phone, areaId, address, isDefault, new MHttpResponseImpl<StatusModel>() {
            // Only success is handled here, so on a failed request the form stays open with its
            // values intact.
            @Override
            public void onSuccessResult(int statusCode, StatusModel dataObject) {
                EditAddressActivity.this.setResult(RESULT_OK);
                EditAddressActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child activity leaves the current region unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (REQUEST_CODE_SELECT_REGION == requestCode) {
            if (data == null) {
                return;
            }
            // The picker returns the display text under "callback" and the id under "callbackId";
            // the tag is updated too, so the next picker launch starts from this id.
            String callBack = data.getStringExtra("callback");
            String callbackId = data.getStringExtra("callbackId");

            areaId = callbackId;
            regionView.setTag(callbackId);
            regionView.setValues(callBack);
            // The region has no text watcher, so the save state must be rechecked by hand here.
            canSave();
        }
    }

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    private void canSave() {
        boolean canSave = true;

        // Example: name "A", phone "1", region set, address "" gives false, so save stays
        // disabled.
        if (MStringUtil.isEmpty(areaId) || MStringUtil.isEmpty(nameView.getValues()) ||
                MStringUtil.isEmpty(phoneView.getValues()) || MStringUtil.isEmpty(edtAddress.getText().toString())) {
            canSave = false;
        }

        MLogUtil.i("", "canSave:" + canSave);
        MLogUtil.i("", "areaId:" + areaId);
        MLogUtil.i("", "nameView:" + nameView.getValues());
        MLogUtil.i("", "phoneView:" + phoneView.getValues());
        MLogUtil.i("", "edtAddress:" + edtAddress.getText().toString());

        setEnabledHeaderTitleRightView(canSave);
    }

    @OnClick(R.id.regionView)
    public void onViewClicked() {
        // Drops rapid repeat taps so the picker isn't launched twice.
        if (isMultiClick()) {
            return;
        }

        // The tag holds the current areaId string, converted to an int for the picker.
        int id = MNumberUtil.convertToint((String) regionView.getTag());

        navigator.toRegion(RegionActivity.TYPE_PROVINCE, id, null, REQUEST_CODE_SELECT_REGION);
    }
}

/*
 * Collects a refund request for one order: the user picks a refund type, ticks goods whose summed
 * prices fill the refund amount, writes a reason and picks images, capped by setSelectMax(3).
 * Goods are fetched by order id at startup. Every selection or text change re-runs canSave, which
 * enables confirm only when all inputs are valid. Confirm copies the picked image paths into a
 * queue that uploadImage drains one upload at a time, each success calling it again. Once the
 * queue is empty, applyForRefund sends the request with the returned URLs joined by commas, and on
 * success the screen returns RESULT_OK and closes.
 */
package com.evvevia.bneco.app.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.ApplyForRefundGoodsModel;
import com.evvevia.bneco.net.model.ApplyForRefundModel;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.PriceUtil;
import com.evvevia.bneco.widget.mpictureselector.MPictureSelectorView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.common.lnterface.android.MTextWatcher;
import com.evvevia.mandroidlib.widget.editText.MEditText;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mhttplib.utils.MStringUtil;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MNumberUtil;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Function : 申请退款
 */
public class ApplyForRefundActivity extends BaseActivity {

    /**
     * Intent extra key for the order id; it is read both when fetching the goods and when
     * submitting the refund.
     */
    public static final String PARAMS_ORDER_ID = "params_order_id";

    private UserAPI userAPI;

    private OrderAPI orderAPI;

    /**
     * Shows the refund type options held in refundTypeList; only one of them is selected at a
     * time.
     */
    @BindView(R.id.nestFullListView)
    NestFullListView nestFullListView;

    @BindView(R.id.edtRefundFee)
    EditText edtRefundFee;

    @BindView(R.id.edtRefundReason)
    MEditText edtRefundReason;

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @BindView(R.id.pictureSelectorView)
    MPictureSelectorView pictureSelectorView;

    @BindView(R.id.line)
    View line;

    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;

    @BindView(R.id.tvLabelChooseGoods)
    TextView tvLabelChooseGoods;

    /**
     * Shows the order goods held in list; tapping a row toggles its selection.
     */
    @BindView(R.id.goodsListView)
    NestFullListView goodsListView;

    @BindView(R.id.goodsView)
    RelativeLayout goodsView;

    /**
     * 退款商品集合
     */
    private List list;

    /**
     * 退款类型集合
     */
    private List<ItemModel> refundTypeList;

    /**
     * 上传图片路径集合
     */
    private List<String> uploadList;

    /**
     * 上传成功图片路径集合
     */
    private List<String> uploadSuccessList;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_refund;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("申请退款");
        ButterKnife.bind(this);

        // The API clients and lists are created before initGoodsView, because that method binds
        // list to an adapter and immediately fires the goods request.
        userAPI = new UserAPI(getMContext());
        orderAPI = new OrderAPI(getMContext());

        list = new ArrayList();
        refundTypeList = new ArrayList<>();

        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();

        initGoodsView();

        // The selector's result list is what canSave checks and what confirm uploads.
        pictureSelectorView.setSelectMax(3);

        pictureSelectorView.setOnSelectResultListener(new MPictureSelectorView.OnSelectResultListener() {
            @Override
            public void onSelectSuccess(List pathList) {
                // Picking images changes the image check inside canSave, so the confirm state is
                // recomputed.
                canSave();
            }
        });

        // One watcher is shared by both fields, so editing either the amount or the reason
        // rechecks canSave.
        MTextWatcher textWatcher = new MTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                canSave();
            }
        };
        edtRefundFee.addTextChangedListener(textWatcher);
        edtRefundReason.addTextChangedListener(textWatcher);

        // Builds the two type options and preselects the first, so getSelectRefundTypeItem returns
        // 2 from the start.
        setRefundTypeData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClicked() {
        // Ignores the tap when isMultiClick reports a repeated click, so the upload chain is not
        // started twice.
        if (isMultiClick()) return;

        // Both lists are reset on each confirm so URLs from an earlier attempt are not sent again;
        // uploadList then becomes the queue that uploadImage drains.
        uploadList.clear();
        uploadSuccessList.clear();

        uploadList.addAll(pictureSelectorView.getResultList());

        uploadImage();
    }

    /**
     * 设置退款类型数据
     */
    private void setRefundTypeData() {
        // Titles and ids are parallel arrays: index 0 pairs the first title with id 2, index 1
        // pairs the second with id 1. applyForRefund sends -1 as the goods ids for id 2 and the
        // ticked goods ids for any other id.
        String[] titles = {"我要退款(无需退货)", "我要退货"};
        int[] ids = {2, 1};

        for (int i = 0; i < titles.length; i++) {
            ItemModel itemModel = new ItemModel();
            itemModel.setTitle(titles[i]);
            itemModel.setId(ids[i]);
            refundTypeList.add(itemModel);
        }

        nestFullListView.setAdapter(new NestFullListViewAdapter<ItemModel>(R.layout.item_refund_type, refundTypeList) {
            /**
             * 进行条目View的绑定
             *
             * @param i      位置
             * @param model  模型
             * @param holder 持有者
             */
            @Override
            public void onBind(int i, ItemModel model, NestFullViewHolder holder) {
                // The highlight follows model.isSelect, so calling updateUI after a change redraws
                // it.
                holder.setText(R.id.tvTitle, model.getTitle());
                holder.setSelected(R.id.tvTitle, model.isSelect());
            }
        });

        nestFullListView.setOnItemClickListener(new NestFullListView.OnItemClickListener() {

            @Override
            public void onItemClick(NestFullListView nestFullListView, View view, int position) {
                // The click position indexes refundTypeList directly, because the adapter was
                // built from that same list.
                ItemModel model = refundTypeList.get(position);
                selectRefundTypeItem(model);
                canSave();
            }
        });

        // Preselecting keeps a type chosen from the start, so the type check in canSave passes
        // without a tap.
        selectRefundTypeItem(refundTypeList.get(0));
    }

    /**
     * 选定退款类型条目
     *
     * @param paramsModel 当前点击的条目
     */
    private void selectRefundTypeItem(ItemModel paramsModel) {
        // Clearing every option before marking the tapped one keeps exactly one selected, like a
        // radio group.
        for (ItemModel model : refundTypeList) {
            model.setSelect(false);
        }

        paramsModel.setSelect(true);

        if (1 == paramsModel.getId()) {
            goodsView.setVisibility(View.VISIBLE);
        } else {
            goodsView.setVisibility(View.VISIBLE);
        }

        // Redraws the option rows so the new selection shows.
        nestFullListView.updateUI();
    }

    /**
     * 获取选定退款类型条目
     */
    private int getSelectRefundTypeItem() {
        // Returns the id of the first selected option, or 0 when none is selected; canSave reads 0
        // as no type chosen.
        int result = 0;

        for (ItemModel model : refundTypeList) {
            if (model.isSelect()) {
                result = model.getId();
                break;
            }
        }

        return result;
    }

    /**
     * 申请退款
     */
    private void applyForRefund() {
        int type = getSelectRefundTypeItem(); // 退款类型
        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID); // 订单id

        String orderGoodsId; // 订单商品id
        // Type 2 sends -1 instead of goods ids; otherwise the ticked goods ids are joined, e.g.
        // goods 11 and 15 ticked give "11,15", and none ticked gives an empty string.
        if (type == 2) {
            orderGoodsId = "-1";
        } else {
            orderGoodsId = getSelectId();
        }

        // The amount goes through the same PriceUtil.filterPriceUnit call that canSave validates,
        // so the value sent is the one that enabled the button.
        String price = PriceUtil.filterPriceUnit(edtRefundFee.getText().toString().trim(), true); // 退款金额

        String remark = edtRefundReason.getText().toString().trim(); // 退款原因

        // Joins the uploaded URLs with commas and drops the trailing comma, e.g. [a, b] becomes
        // "a,b"; with no uploads the string stays empty.
        StringBuilder stringBuilder = new StringBuilder(); // 图数据
        for (String string : uploadSuccessList) {
            stringBuilder.append(string);
            stringBuilder.append(",");
        }

        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        String img = stringBuilder.toString();

        // 申请退款
        orderAPI.applyForRefund(type, orderId, orderGoodsId, price, remark, img, new MHttpResponseImpl<Integer>() {

            @Override
            public void onSuccessResult(int statusCode, Integer statusModel) {
                // RESULT_OK tells the caller the request succeeded before this screen closes.
                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Each call uploads the head of uploadList. Its success callback stores the returned URL,
        // removes that path and calls uploadImage again, and an empty queue sends the refund.
        // Three paths therefore give three uploads in order, then one applyForRefund.
        String filePath = "";

        if (uploadList.isEmpty()) {
            applyForRefund();
            return;
        } else {
            filePath = uploadList.get(0);
        }

        // A final copy is needed because the anonymous callback captures it and runs later.
        final String finalFilePath = filePath;

        userAPI.uploadImage(2, filePath, new MHttpResponseImpl<UploadImageModel>() {

            @Override
            public void onSuccessResult(int statusCode, UploadImageModel model) {
                MLogUtil.i("TAG", "上传成功：" + model.toString());

                uploadSuccessList.add(model.getUrl());
                // Removal is by value, not index, so the path just uploaded leaves the queue
                // before the next call reads index 0.
                uploadList.remove(finalFilePath);

                uploadImage();
            }
        });
    }

    /**
     * 是否可以保存
     */
    private void canSave() {
        boolean hasSelectRefundType; // 是否有选择退款方式
        boolean hasSelectImage; // 是否有选择图片

        // Enables confirm only when all of these hold: a type id above 0, at least one picked
        // image, a non-empty filtered amount that parses to at least 0, and a non-empty trimmed
        // reason. E.g. an amount of "0" with everything else set passes, while a blank reason
        // keeps the button disabled.
        if (getSelectRefundTypeItem() > 0) {
            hasSelectRefundType = true;
        } else {
            hasSelectRefundType = false;
        }

        if (pictureSelectorView.getResultList().size() > 0) {
            hasSelectImage = true;
        } else {
            hasSelectImage = false;
        }

        String free = PriceUtil.filterPriceUnit(edtRefundFee.getText().toString().trim(), true); // 退款金额
        String remark = edtRefundReason.getText().toString().trim(); // 退款原因

        boolean canSave = hasSelectRefundType && hasSelectImage &&
                !MStringUtil.isEmpty(free) && !MStringUtil.isEmpty(remark) &&
                MNumberUtil.convertTodouble(free) >= 0;

        tvConfirm.setEnabled(canSave);
    }

    @OnClick({R.id.tvSelectAll, R.id.tvLabelChooseGoods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectAll:
                // If every goods row is already selected all are cleared, otherwise all are
                // selected; the shared refresh then redraws and recomputes the amount.
                if (isSelectAll()) {
                    cancelAll();
                } else {
                    selectAll();
                }

                notifyDataSetChanged();
                break;
        }
    }

    /**
     * 初始化接货的商品集合
     */
    private void initGoodsView() {
        goodsListView.setAdapter(new NestFullListViewAdapter<ApplyForRefundGoodsModel>(
                R.layout.item_goods_refund, list) {
            @Override
            public void onBind(int position, ApplyForRefundGoodsModel model, NestFullViewHolder holder) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                TextView tvPrice = holder.getView(R.id.tvPrice);

                tvTitle.setText(model.getGoods_name());
                holder.setText(R.id.tvOptions, model.getOptionname());
                GImageLoaderUtil.displayImage(ivIcon, model.getImg());
                holder.setVisible(R.id.ivSelect, true);
                holder.setSelected(R.id.ivSelect, model.isSelect());

                // 价格
                double price = PriceUtil.getPrice(model.getPaid_price(), model.getSeller_price(),
                        model.getSales_type());
                double total = MNumberUtil.mul(model.getQty(), String.valueOf(price));
                tvPrice.setText(PriceUtil.getUnit(String.valueOf(total)));
            }
        });
        goodsListView.setOnItemClickListener(new NestFullListView.OnItemClickListener() {

            @Override
            public void onItemClick(NestFullListView nestFullListView, View view, int position) {
                // Toggles one row and runs the shared refresh so the select-all mark, amount and
                // confirm state follow.
                ApplyForRefundGoodsModel model = (ApplyForRefundGoodsModel) list.get(position);
                model.setSelect(!model.isSelect());
                notifyDataSetChanged();
            }
        });

        // Goods arrive asynchronously; until then list is empty and the amount field stays
        // unfilled.
        getApplyForRefundInfo();
    }

    /**
     * 刷新订单数据
     */
    private void notifyDataSetChanged() {
        // Shared refresh after any goods selection change: it redraws the rows, syncs the
        // select-all mark, rewrites the amount from the selection, then rechecks confirm. canSave
        // comes last because it reads the amount just written.
        goodsListView.updateUI();
        tvSelectAll.setSelected(isSelectAll());
        setRefundFee();
        canSave();
    }

    /**
     * 获取申请退款信息
     */
    private void getApplyForRefundInfo() {
        String orderId = getIntent().getStringExtra(PARAMS_ORDER_ID);
        orderAPI.getApplyForRefundInfo(orderId, new MHttpResponseImpl<ApplyForRefundModel<ApplyForRefundGoodsModel>>() {

            @Override
            public void onSuccessResult(int statusCode, ApplyForRefundModel<ApplyForRefundGoodsModel> model) {
                // Replacing instead of appending means a repeated fetch does not duplicate rows.
                // Only updateUI runs here, so the amount and select-all mark are not recalculated.
                list.clear();
                list.addAll(model.getList());
                goodsListView.updateUI();
            }
        });
    }

    /**
     * 全选
     */
    private void selectAll() {
        selectOrCancelAll(true);
        tvSelectAll.setSelected(true);
    }

    /**
     * 取消全选
     */
    private void cancelAll() {
        selectOrCancelAll(false);
        tvSelectAll.setSelected(false);
    }

    /**
     * 选择或取消全选
     *
     * @param isSelectAll 是否全选
     */
    private void selectOrCancelAll(boolean isSelectAll) {
        // Only sets the flags; the caller is responsible for redrawing through
        // notifyDataSetChanged.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ApplyForRefundGoodsModel model = (ApplyForRefundGoodsModel) list.get(i);
            model.setSelect(isSelectAll);
        }
    }

    /**
     * 设置退款金额
     */
    private void setRefundFee() {
        int size = list.size();
        double total = 0;
        int j = 0;

        // Sums qty times unit price over selected rows with MNumberUtil, while j counts them; e.g.
        // rows of 2×9.5 and 1×3 selected give 22.0.
        for (int i = 0; i < size; i++) {
            ApplyForRefundGoodsModel model = (ApplyForRefundGoodsModel) list.get(i);

            if (model.isSelect()) {
                j++;

                double price = PriceUtil.getPrice(model.getPaid_price(), model.getSeller_price(),
                        model.getSales_type());
                double totalItem = MNumberUtil.mul(model.getQty(), String.valueOf(price));

                total = MNumberUtil.sum(totalItem, total);
            }

        }

        // With nothing selected the field is cleared instead of showing 0, which also makes
        // canSave fail on the empty amount.
        if (j <= 0) {
            edtRefundFee.setText("");
        } else {
            edtRefundFee.setText(PriceUtil.getUnit(String.valueOf(total)));
        }
    }

    /**
     * 是否全选
     *
     * @return 全选返回true，否则返回false
     */
    private boolean isSelectAll() {
        // Returns true for an empty list, since no row is unselected, so a select-all tap on an
        // empty list takes the cancel branch.
        int size = list.size();

        for (int i = 0; i < size; i++) {
            ApplyForRefundGoodsModel model = (ApplyForRefundGoodsModel) list.get(i);

            if (!model.isSelect()) return false;
        }

        return true;
    }

    /**
     * 获取选中的订单商品id
     */
    private String getSelectId() {
        // Returns the ids of selected rows joined by commas, or an empty string when none is
        // selected.
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();

        for (int i = 0; i < size; i++) {
            ApplyForRefundGoodsModel model = (ApplyForRefundGoodsModel) list.get(i);

            if (model.isSelect()) {
                stringBuilder.append(model.getGoodsid());
                stringBuilder.append(",");
            }
        }

        if (stringBuilder.length() > 0)
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to pictureSelectorView after the base class has seen it.
        pictureSelectorView.onActivityResult(requestCode, resultCode, data);
    }
}

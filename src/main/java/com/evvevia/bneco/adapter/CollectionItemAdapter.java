/*
 * Binds collected items into the layout chosen at construction. For item_collection, the goods
 * type shows price and name, and other types show category and nickname. Any other layout gets
 * fixed text, with only the image taken from the model. One CollectPW popup serves every row.
 * Clicking a row's more icon tags the popup with that row's model and shows it next to the icon.
 * When the popup reports a successful cancel, the adapter removes the tagged item.
 */
package com.evvevia.bneco.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.collect.CollectionItemFragment;
import com.evvevia.bneco.net.model.CollectListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.widget.pw.BaseArrowPW;
import com.evvevia.bneco.widget.pw.CollectPW;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseRecyclerViewAdapter;
import com.evvevia.mandroidlib.adapter.base_recyclerview.BaseViewHolder;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mutils.MUnitConversionUtil;

public class CollectionItemAdapter extends BaseRecyclerViewAdapter<CollectListModel.CollectItemModel> {
    /**
     * This type also goes to the shared popup, so the popup works with the same collection type as
     * the rows.
     */
    private int type;
    private int layoutId;
    private CollectPW collectPW;
    private CollectionItemFragment collectionItemFragment;

    public CollectionItemAdapter(Context context, CollectionItemFragment collectionItemFragment, int type, int layoutId) {
        super(context, layoutId);
        this.layoutId = layoutId;
        this.type = type;
        this.collectionItemFragment = collectionItemFragment;
        // Only one popup exists per adapter. Its tag and data are set again on each click, so it
        // always refers to the most recently clicked row.
        collectPW = new CollectPW(getMContext());
        collectPW.setType(type);
        collectPW.setArrowDirection(BaseArrowPW.ARROW_DIRECTION_AUTO);

        collectPW.setOnCollectListener(new CollectPW.OnCollectListener() {
            @Override
            public void onCancelSuccess() {
                // The item to remove comes from the popup's tag, which the more-icon click set
                // just before showing the popup.
                removeItem(collectPW.getTag());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final CollectListModel.CollectItemModel model) {
        ImageView ivIcon = viewHolder.getView(R.id.ivIcon);
        GImageLoaderUtil.displayImage(ivIcon, model.getImg());

        // The layout id saved in the constructor decides which set of views gets filled, because
        // both layouts share this convert method.
        if (layoutId == R.layout.item_collection) {
            if (type == CollectionItemFragment.COLLECT_TYPE_GOODS) {
                viewHolder.setVisible(R.id.tvPrice, true);
                viewHolder.setVisible(R.id.tvInfo, false);

                viewHolder.setText(R.id.tvPrice, model.getPaid_price());
                viewHolder.setText(R.id.tvTitle, model.getName());
            } else {
                viewHolder.setVisible(R.id.tvPrice, false);
                viewHolder.setVisible(R.id.tvInfo, true);

                viewHolder.setText(R.id.tvInfo, "类型：" + model.getCategory_name());
                viewHolder.setText(R.id.tvTitle, model.getNick());
            }
        } else {
            // In this layout every row shows the same literal title, content, time and source text
            // whatever the model holds.
            viewHolder.setText(R.id.tvTitle, "遇见玩味");
            viewHolder.setText(R.id.tvInfo, "内容:三月，格桑花、玫瑰花都已在开放，不过你最不想错过的，应该是流溪河色...");

            viewHolder.setText(R.id.tvTime, "时间");
            viewHolder.setText(R.id.tvFrom, "来自-");
        }

        // The icon view is kept here so the click listener can anchor the popup on it.
        View ivMore = viewHolder.getView(R.id.ivMore);
        viewHolder.setOnClickListener(R.id.ivMore, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The tag must be set before the popup shows. Otherwise a later cancel would
                // remove whichever item was tagged last.
                collectPW.setTag(model);
                collectPW.setData(model);
                // 15 dp is converted to pixels by screen density, for example 45 px at 3x density,
                // and passed as the third argument of showTipPopupWindow.
                collectPW.showTipPopupWindow(ivMore, null, MUnitConversionUtil.dpToPx(getMContext(), 15.0F));
            }
        });
    }
}

/*
 * An arrow popup for one favourites row that cancels that favourite. The caller sets the favourite
 * type and item before showing it. Tapping the cancel entry sends a collect request with the flag
 * false, and only a successful reply closes the popup and calls OnCollectListener.
 */
package com.evvevia.bneco.widget.pw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.bneco.net.api.OtherAPI;
import com.evvevia.bneco.net.model.CollectListModel;
import com.evvevia.bneco.net.model.CollectModel;
import com.evvevia.mandroidlib.common.lnterface.android.NoDoubleClickListener;
import com.evvevia.mhttplib.MHttpResponseImpl;

/**
 * 收藏列表一行的“更多”气泡：取消收藏。取消成功后关闭气泡并通知 OnCollectListener
 */
public class CollectPW extends BaseArrowPW {

    private View contentView;
    /**
     * This is the favourite type sent with the request; it stays 0 if setType is never called.
     */
    private int type;
    private CollectListModel.CollectItemModel data;
    private OnCollectListener onCollectListener;
    private OtherAPI otherAPI;

    public CollectPW(Context context) {
        super(context);
        otherAPI = new OtherAPI(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.pw_collect, null, false);
        contentView.findViewById(R.id.tvCancelCollect).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cancelCollect();
            }
        });
    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    /**
     * @param type 收藏类型：1 商品，2 店铺，3 内容
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 气泡要操作的收藏项
     */
    public void setData(CollectListModel.CollectItemModel data) {
        this.data = data;
    }

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    private void cancelCollect() {
        // data must be set before the tap, since its id is read here. No failure handler is
        // overridden, so on an error the popup stays open and the listener is not called.
        otherAPI.collect(data.getId(), type, false, new MHttpResponseImpl<CollectModel>() {
            @Override
            public void onSuccessResult(int statusCode, CollectModel collectModel) {
                dismiss();
                if (onCollectListener != null) {
                    onCollectListener.onCancelSuccess();
                }
            }
        });
    }

    public interface OnCollectListener {
        /**
         * 取消收藏成功
         */
        void onCancelSuccess();
    }
}

/*
 * Drives the picture-picker grid: one cell per selected LocalMedia, plus a trailing add cell while
 * fewer than selectMax are chosen. Taps on the add cell and on a delete badge go to
 * OnPictureActionListener with the adapter position, and taps on a picture go to the optional
 * OnItemClickListener. The list is shared with the caller, who changes it and then notifies the
 * adapter.
 */
package com.evvevia.bneco.widget.mpictureselector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvevia.bneco.R;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * MPictureSelectorView 的网格：已选图片（右上角删除），未选满 selectMax 张时最后是一个加号格
 */
public class MPictureSelectorAdapter extends RecyclerView.Adapter<MPictureSelectorAdapter.ViewHolder> {

    /**
     * 点击加号格
     */
    public static final int TYPE_ADD = 0;
    /**
     * 点击删除
     */
    public static final int TYPE_DELETE = 1;

    /**
     * These are internal view types, separate from the TYPE_ADD and TYPE_DELETE action codes; both
     * types inflate the same cell layout and differ only in binding.
     */
    private static final int VIEW_TYPE_ADD = 1;
    private static final int VIEW_TYPE_PICTURE = 2;

    private LayoutInflater inflater;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 3;
    private int addImage;
    private OnPictureActionListener onPictureActionListener;
    private OnItemClickListener onItemClickListener;

    /**
     * The action listener is required, because add and delete taps call it without a null check.
     */
    public MPictureSelectorAdapter(Context context, OnPictureActionListener onPictureActionListener) {
        this.inflater = LayoutInflater.from(context);
        this.onPictureActionListener = onPictureActionListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * 加号格的图片
     */
    public void setAddImage(int addImage) {
        this.addImage = addImage;
    }

    /**
     * 直接用这个列表（不复制），调用方删改后自己通知刷新
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 3, two pictures give 3 cells, the last being the add cell; three
        // pictures give 3 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the index just past the data; when the list is full, getItemCount stops
        // before that index.
        return position == list.size() ? VIEW_TYPE_ADD : VIEW_TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_mpicture_selector, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_ADD) {
            holder.ivPicture.setImageResource(addImage);
            holder.tvDel.setVisibility(View.GONE);
            // Listeners are set on every bind because holders are recycled, and the position is
            // read at tap time so it stays correct after removals; for the add cell it equals
            // list.size().
            holder.itemView.setOnClickListener(v -> onPictureActionListener.onAction(TYPE_ADD, holder.getAdapterPosition()));
        } else {
            LocalMedia media = list.get(position);
            GImageLoaderUtil.displayImage(holder.ivPicture, "file://" + media.getPath());
            holder.tvDel.setVisibility(View.VISIBLE);
            holder.tvDel.setOnClickListener(v -> onPictureActionListener.onAction(TYPE_DELETE, holder.getAdapterPosition()));
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.ivPicture);
            tvDel = itemView.findViewById(R.id.tvDel);
        }
    }

    /**
     * @param type TYPE_ADD 点击加号格，TYPE_DELETE 点击删除
     */
    public interface OnPictureActionListener {
        void onAction(int type, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}

/*
 * Shows the chosen pictures in a four-column grid with an add tile, and fills that grid through
 * the picture-picker library. Tapping the add tile probes the camera; if the probe fails, it asks
 * for camera and storage permissions before opening the gallery, and tapping a picture opens the
 * library's preview at that index. The host Activity must forward its onActivityResult here,
 * because selectImage starts the picker with request code 188 and only that code with RESULT_OK
 * refreshes the grid. Two lists move in step: list holds the LocalMedia items shown and handed
 * back to the picker, and ResultList holds one file path per item in the same order.
 */
package com.evvevia.bneco.widget.mpictureselector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.evvevia.bneco.R;
import com.evvevia.mutils.MToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class MPictureSelectorView extends RecyclerView {

    /**
     * Raw-typed list of LocalMedia items, handed to the adapter on each result and passed to the
     * picker and preview; entry i matches entry i of ResultList.
     */
    List list;
    /**
     * Used as maxSelectNum when the picker opens and also copied to the adapter; change it through
     * setSelectMax so both stay equal.
     */
    private int selectMax = 3;
    /**
     * Paths chosen by convertRealPath, one per entry of list, in the same order.
     */
    private List<String> ResultList;
    MPictureSelectorAdapter adapter;
    private OnSelectResultListener onSelectResultListener;
    /**
     * Built at the end of init from the Context cast to Activity, so the view must be created with
     * an Activity context or the cast throws.
     */
    RxPermissions rxPermissions;


    public MPictureSelectorView(Context context) {
        super(context);
        init();
    }

    public MPictureSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MPictureSelectorView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from every constructor. The Context casts to Activity here and in the callbacks mean
     * the view only works inside an Activity.
     */
    private void init() {
        list = new ArrayList();
        ResultList = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(),
                4, GridLayoutManager.VERTICAL, false);
        setLayoutManager(manager);
        adapter = new MPictureSelectorAdapter(getContext(), (type, position) -> {
            switch (type) {
                case MPictureSelectorAdapter.TYPE_ADD://点击加号
                    // When the camera probe succeeds, the picker opens at once; otherwise the
                    // three permissions are requested, and the picker opens only if all of them
                    // are granted.
                    if(cameraIsCanUse()){
                        selectImage();
                    }else{
                        rxPermissions.request(Manifest.permission.CAMERA,
                               Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ).subscribe(granted -> {
                                    if (granted) {
                                        selectImage();
                                    } else {
                                        // 权限被拒绝
                                        MToast.show(getContext(), "请启用照相机与存储权限！");
                                    }
                                });
                    }
                    break;
                case MPictureSelectorAdapter.TYPE_DELETE://删除

                    // The picture leaves the shown list and ResultList alike, and the listener
                    // hears of the smaller selection.
                    list.remove(position);
                    // Removing the same index from both lists keeps them aligned, so position must
                    // be valid in list and in ResultList.
                    ResultList.remove(position);
                    adapter.notifyItemRemoved(position);
                    if (onSelectResultListener != null) {
                        onSelectResultListener.onSelectSuccess(ResultList);
                    }
                    break;
            }

        });
        // The add image and the limit are given to the adapter before setAdapter, so the first
        // layout already uses them.
        setAddImage(R.mipmap.add_img);
        adapter.setSelectMax(selectMax);
        setAdapter(adapter);

        adapter.setOnItemClickListener(new MPictureSelectorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                //点击了
                PictureSelector.create((Activity) getContext()).externalPicturePreview(position, list);
            }
        });
        rxPermissions = new RxPermissions((Activity) getContext());

    }

    public void setOnSelectResultListener(OnSelectResultListener onSelectResultListener) {
        this.onSelectResultListener = onSelectResultListener;
    }

    /**
     * Opens the gallery for images only, in multi-select mode, allowing 1 to selectMax items, with
     * a camera button, compression on and cropping off. Passing list as selectionMedia pre-checks
     * the current pictures, so the result is the full new selection rather than an addition to it.
     */
    public void selectImage() {
        PictureSelector.create((Activity) getContext())
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(selectMax)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .compressGrade(3)// luban压缩档次
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 不裁剪
                .compress(true)// 是否压缩 true or false
                .compressMode(1)// 系统自带 or 鲁班压缩 PictureConfig.SYSTEM or LUBAN_COMPRESS_MODE
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(list)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .forResult(188);//结果回调onActivityResult code

    }


    /**
     * Any other request code, or a cancelled result, is ignored. On success both lists are cleared
     * and refilled from the picker's full selection, so picking a and b and then picking again
     * with b unchecked leaves only a; the listener gets tem, which holds the same paths as
     * ResultList.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> path = PictureSelector.obtainMultipleResult(data);
            List<String> tem = convertRealPath(path);

            list.clear();
            list.addAll(path);
            adapter.setList(list);
            adapter.notifyDataSetChanged();


            ResultList.clear();
            ResultList.addAll(tem);
            if (onSelectResultListener != null) {
                onSelectResultListener.onSelectSuccess(tem);
            }
        }
    }

    @NonNull
    private List<String> convertRealPath(List<LocalMedia> list) {
        List<String> result = new ArrayList<>();
        if (list != null && !(list.isEmpty())) {
            for (LocalMedia media : list) {
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                result.add(path);
            }
        }
        return result;
    }

    /**
     * Returns the live field, so callers see later picks and deletions, and any change a caller
     * makes alters this view's state.
     */
    public List<String> getResultList() {
        return ResultList;
    }

    /**
     * 设置最大可选图片
     *
     * @param selectMax
     */
    public void setSelectMax(int selectMax) {
        // Updates both the value read by selectImage and the adapter, so the next picker launch
        // and the grid use the same limit.
        this.selectMax = selectMax;
        adapter.setSelectMax(selectMax);
    }

    public void setAddImage(int addImage) {
        adapter.setAddImage(addImage);
    }


    /**
     * Probes by opening the default camera and writing its own parameters back; any exception
     * there reports false, which sends the caller to the permission request. The camera is
     * released whenever it was opened, and a failure to release is printed but leaves the result
     * unchanged. Camera.open throws while another app holds the camera, so that case also reports
     * false.
     */
    public static boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }


    /**
     * Receives the path list after each successful pick and after each deletion.
     */
    public interface OnSelectResultListener {
        void onSelectSuccess(List<String> resultList);
    }
}

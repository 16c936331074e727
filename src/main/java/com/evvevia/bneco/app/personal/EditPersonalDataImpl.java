/*
 * Presenter behind the profile editing screen: it loads the current user's profile from UserAPI
 * when it is created and passes it to the view, and it handles avatar changes. selectImage opens
 * PictureSelector for a single image with request code 188, and the activity routes that result
 * back to onActivityResult here. That method picks the final file path of the chosen image and
 * uploads it. On a successful upload, the returned URL becomes head_pic in the stored UserModel,
 * which is saved and pushed to the view again.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MLogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class EditPersonalDataImpl extends BasePresenter<EditPersonalDataView> implements
        EditPersonalDataPresenter {

    private UserAPI userAPI;
    /**
     * Last picked media, handed back to the picker through selectionMedia so the next launch
     * starts with it selected; it is replaced on each result.
     */
    private List list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userAPI = new UserAPI(getMContext());
        list = new ArrayList<>();
        // The profile request starts as soon as the presenter is created, after userAPI has been
        // assigned.
        getUserInfo();
    }


    @Override
    public void selectImage() {
        // The context is cast to Activity because the picker delivers its result back to that
        // activity under request code 188.
        PictureSelector.create((Activity) getMContext())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)//单选
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false) //不用裁剪
                .compress(true)
                .compressMode(1)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(list)
                .previewEggs(true)//预览动画
                .cropCompressQuality(90)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .videoQuality(1)
                .forResult(188);
    }

    /**
     * 更新用户头像
     *
     * @param requestCode 请求码
     * @param resultCode  请求响应码
     * @param data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK || requestCode == 188) {
            // Takes the picked media from the Intent, remembers it for the next picker launch, and
            // uploads only the first resolved path; an empty result uploads nothing.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            list.clear();
            list.addAll(result);
            List<String> tem = convertRealPath(result);
            if (!tem.isEmpty()) {
                String imagePath = String.valueOf(tem.get(0));
                uploadImageAvatar(imagePath);
            }
        }

    }

    @NonNull
    private List<String> convertRealPath(List<LocalMedia> list) {
        List<String> realPathList = new ArrayList<>();
        // A null or empty input returns an empty list, never null.
        if (list != null && !list.isEmpty()) {
            for (LocalMedia media : list) {
                String path;
                // Path choice per item: cropped but not compressed uses the cropped file, any
                // compressed item uses the compressed file, and anything else uses the original.
                // For example, an item with isCut true and isCompressed true yields
                // getCompressPath().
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
                realPathList.add(path);
            }
        }
        return realPathList;
    }


    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        String userId = MUserData.get(getMContext()).getMUserId();
        // The user id comes from the locally stored login data; only the success callback is
        // handled here, so a failed request leaves the rows as they were.
        userAPI.getUserInfo(userId, 1, new MHttpResponseImpl<UserModel>() {
            @Override
            public void onSuccessResult(int statusCode, UserModel model) {
                getView().updateUserInfo(model);
            }

        });
    }


    /**
     * 上传用户头像
     *
     * @param filePath 图片地址
     */
    private void uploadImageAvatar(String filePath) {
        userAPI.uploadImageAvatar(filePath, new MHttpResponseImpl<UploadImageModel>() {
            @Override
            public void onSuccessResult(int statusCode, UploadImageModel model) {
                MLogUtil.i("TAG", "上传成功：" + model.toString());

                // Reads the stored model, replaces only the avatar URL, saves it, and redraws the
                // view from it.
                UserModel userModel = MUserData.getModel(getMContext());
                userModel.setHead_pic(model.getUrl());
                MUserData.save(getMContext(), userModel);
                getView().updateUserInfo(userModel);
            }
        });
    }
}

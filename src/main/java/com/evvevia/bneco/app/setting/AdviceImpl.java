/*
 * Presenter that uploads attached pictures one at a time and then submits the feedback. The public
 * uploadImage resets both lists; with no paths it submits at once. Otherwise it queues the paths
 * and starts the private uploadImage. That method uploads the head of the queue, and on success
 * records the returned URL, drops that path and calls itself again. When the queue is empty, the
 * URLs are joined with commas and passed to advice. On success, advice shows a toast, sets
 * RESULT_OK and finishes the activity.
 */
package com.evvevia.bneco.app.setting;

import android.app.Activity;
import android.os.Bundle;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MToast;

import java.util.ArrayList;
import java.util.List;

public class AdviceImpl extends BasePresenter<AdviceView> implements AdvicePresenter {

    private UserAPI userAPI;
    /**
     * Local paths still waiting to upload; the first one is removed after each successful upload.
     */
    private List<String> uploadList;
    /**
     * Server URLs in the order their uploads succeeded, later joined into one string.
     */
    private List<String> uploadSuccessList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userAPI = new UserAPI(getMContext());

        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();
    }


    // 判断是否有要上传的图片，如果有则执行上传，上传完成后执行advice
    // 如果不需要上传图片则直接执行advice
    public void uploadImage(String type, String content, List<String> filePathList) {
        // Cleared so a repeated submission starts without paths or URLs from an earlier attempt.
        uploadList.clear();
        uploadSuccessList.clear();

        // A null or empty list submits straight away with an empty image string.
        if (filePathList == null || filePathList.size() <= 0) {
            advice(type, content, "");
            return;
        }
        // 加入要上传图片
        uploadList.addAll(filePathList);
        uploadImage(type, content);
    }


    private void uploadImage(String type, String content) {
        String filePath = "";
        // Empty queue means every path is uploaded. Example: URLs a and b build "a,b,", and the
        // trailing comma is then deleted, giving "a,b".
        if (uploadList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String url : uploadSuccessList) {
                stringBuilder.append(url);
                stringBuilder.append(",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            advice(type, content, stringBuilder.toString());
            return;
        } else {
            // Only the head is sent; the next upload starts from this one's success callback, so
            // uploads never overlap.
            filePath = uploadList.get(0);
        }
        // Copied into an effectively final local so the anonymous callback can capture it.
        String finalFilePath = filePath;
        userAPI.uploadImage(2, filePath, new MHttpResponseImpl<UploadImageModel>() {
            @Override
            public void onSuccessResult(int statusCode, UploadImageModel model) {
                MLogUtil.i("TAG", "上传成功：" + model.toString());
                uploadSuccessList.add(model.getUrl());
                // remove(Object) drops the first equal entry, so a path listed twice is uploaded
                // twice.
                uploadList.remove(finalFilePath);
                uploadImage(type, content);
            }
        });
    }


    private void advice(String type, String content, String imgPaths) {
        userAPI.advice(type, content, imgPaths, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel statusModel) {
                // The context must be an Activity; otherwise the casts below throw
                // ClassCastException.
                MToast.show(getMContext(), "提交成功！");
                ((Activity) getMContext()).setResult(Activity.RESULT_OK);
                ((Activity) getMContext()).finish();
            }
        });
    }
}

/*
 * Presenter for writing an order comment. It turns the checked RadioGroup button into a score,
 * uploads any chosen images one after another, and then saves the comment with the returned image
 * URLs joined by commas. uploadList holds the paths still waiting to upload and uploadSuccessList
 * holds the URLs received so far; the public uploadImage resets both, and the private uploadImage
 * drains them. After a successful save, the hosting activity is given RESULT_OK and finished.
 */
package com.evvevia.bneco.app.order.comment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.evvevia.bneco.R;
import com.evvevia.bneco.app.setting.AdvicePresenter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.net.api.OrderAPI;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UploadImageModel;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MLogUtil;
import com.evvevia.mutils.MToast;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentImpl extends BasePresenter<OrderCommentView> implements AdvicePresenter {
    private OrderAPI orderAPI;
    private UserAPI userAPI;
    private List<String> uploadList;
    private List<String> uploadSuccessList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        orderAPI = new OrderAPI(getMContext());
        userAPI = new UserAPI(getMContext());
        uploadList = new ArrayList<>();
        uploadSuccessList = new ArrayList<>();

        getOrderComment();
    }

    /**
     * 获取订单评论
     **/
    public void getOrderComment() {
        // Casts the context to Activity to read the order id that was passed in the launching
        // intent.
        String orderId = ((Activity) getMContext()).getIntent().getStringExtra("params_order_id");

        orderAPI.getOrderComment(orderId, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int requestId, StatusModel data) {

            }
        });
    }

    /**
     * 保存订单评论
     **/
    public void saveOrderComment(String orderId, String goods_id, RadioGroup radioGroup, String comment,
                                 String thumbno) {

        // The score stays 1 for any checked id other than medium or bad, including when nothing is
        // checked. For example, checking rdoBtnBad gives 3.
        int score = 1;
        if (radioGroup.getCheckedRadioButtonId() == R.id.rdoBtnMedium) {
            score = 2;
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rdoBtnBad) {
            score = 3;
        }

        orderAPI.saveOrderComment(orderId, goods_id, score, comment, thumbno, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int requestId, StatusModel data) {
                // Setting RESULT_OK before finish lets the screen that started this one know that
                // the comment was saved.
                MToast.show(getMContext(), "保存成功");
                ((Activity) getMContext()).setResult(Activity.RESULT_OK);
                ((Activity) getMContext()).finish();
            }
        });
    }

    public void uploadImage(String orderId, String goods_id, RadioGroup radioGroup, String comment, List<String>
            filePathList) {
        // Both lists are cleared on each submit, so URLs from an earlier attempt are not carried
        // into this comment.
        uploadList.clear();
        uploadSuccessList.clear();
        // A null or empty path list skips uploading entirely and saves the comment with an empty
        // thumbnail string.
        if (filePathList != null && filePathList.size() > 0) {
            uploadList.addAll(filePathList);
            uploadImage(orderId, goods_id, radioGroup, comment);
        } else {
            saveOrderComment(orderId, goods_id, radioGroup, comment, "");
        }
    }

    /**
     * Works as a chain: each successful upload removes its path and calls this method again, and
     * once uploadList is empty the collected URLs are joined and saved. For example, URLs a and b
     * give "a,b". The chain only continues inside onSuccessResult, so an upload with no success
     * result stops it before anything is saved.
     */
    private void uploadImage(String orderId, String goods_id, RadioGroup radioGroup, String comment) {
        String filePath = "";
        if (uploadList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String string : uploadSuccessList) {
                stringBuilder.append(string).append(",");
            }
            // Drops the trailing comma; the length check covers the case where no URL was
            // collected.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            saveOrderComment(orderId, goods_id, radioGroup, comment, stringBuilder.toString());
            return;
        } else {
            filePath = uploadList.get(0);
        }

        // An effectively final copy is needed so the anonymous callback can read the path.
        String finalFilePath = filePath;
        userAPI.uploadImage(2, filePath, new MHttpResponseImpl<UploadImageModel>() {
            @Override
            public void onSuccessResult(int requestId, UploadImageModel data) {
                MLogUtil.i("TAG", "上传成功：" + data.toString());
                uploadSuccessList.add(data.getUrl());
                // remove(Object) drops only the first equal entry, so a path listed twice is
                // uploaded twice.
                uploadList.remove(finalFilePath);
                uploadImage(orderId, goods_id, radioGroup, comment);
            }
        });
    }
}

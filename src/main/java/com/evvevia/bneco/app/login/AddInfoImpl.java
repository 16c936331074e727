/*
 * Drives the supplementary-info screen. onCreate fetches the questions and hands them to the view;
 * canClickConfirm checks that each question has a selected option; saveInfoData sends every
 * selected option id as one comma-separated string, then opens the main screen and finishes the
 * activity. Both checks read selection flags from the same option objects that were handed to the
 * view.
 */
package com.evvevia.bneco.app.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.AddInfoQuestionModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 补充资料：取问题和选项，每个问题都有选中的选项时才能确定；确定后保存选中的选项，进入首页。
 */
public class AddInfoImpl extends BasePresenter<AddInfoView> {

    private UserAPI userAPI;
    /**
     * Starts as an empty list so canClickConfirm called before the questions arrive disables the
     * button instead of failing.
     */
    private List<AddInfoQuestionModel.ListBeanX> questions = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAPI = new UserAPI(getMContext());
        // Questions are requested as soon as the presenter is created, once userAPI exists.
        getQuestion();
    }

    private void getQuestion() {
        userAPI.getAddInfoQuestion(new MHttpResponseImpl<AddInfoQuestionModel>() {
            @Override
            public void onSuccessResult(int statusCode, AddInfoQuestionModel model) {
                questions = model.getList();
                getView().setNestListViewData(questions);
            }
        });
    }

    /**
     * 每个问题都选了时确定按钮可点
     */
    public void canClickConfirm(Button btnConfirm) {
        // Starting from the emptiness check means no questions leaves the button disabled rather
        // than vacuously enabling it.
        boolean isAllAnswered = !questions.isEmpty();
        for (AddInfoQuestionModel.ListBeanX question : questions) {
            if (getSelectIds(question).isEmpty()) {
                isAllAnswered = false;
                break;
            }
        }
        btnConfirm.setEnabled(isAllAnswered);
    }

    /**
     * 保存所有问题选中的选项
     */
    public void saveInfoData() {
        List<String> ids = new ArrayList<>();
        for (AddInfoQuestionModel.ListBeanX question : questions) {
            ids.addAll(getSelectIds(question));
        }
        // Ids are sent in question order, then option order within each question.
        userAPI.saveAddInfo(join(ids), new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                // Opens the main screen and then finishes the host; the cast on the next line
                // assumes the presenter's context is an Activity.
                new Navigator(getMContext()).toMain();
                ((Activity) getMContext()).finish();
            }
        });
    }

    private static List<String> getSelectIds(AddInfoQuestionModel.ListBeanX question) {
        List<String> ids = new ArrayList<>();
        // A question with no option list yields no ids, so it counts as unanswered and keeps the
        // confirm button disabled.
        if (question.getList() == null)
            return ids;
        for (AddInfoQuestionModel.ListBeanX.ListBean option : question.getList()) {
            if (option.isSelect())
                ids.add(String.valueOf(option.getId()));
        }
        return ids;
    }

    /**
     * Joins with commas and no trailing separator: ["3", "7", "12"] becomes "3,7,12", and an empty
     * list becomes "".
     */
    private static String join(List<String> ids) {
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            if (builder.length() > 0)
                builder.append(',');
            builder.append(id);
        }
        return builder.toString();
    }
}

/*
 * Shows the extra profile fields (hometown, birthday, industry, job, emotion, friend tags, hobby)
 * as rows, each holding a display value and, in its view tag, an id. Tapping a row opens a chooser
 * screen with that row's request code. The chooser's "callback" text and "callbackId" then come
 * back through onActivityResult and are written into the row picked by that code. Birthday is
 * chosen in a local date picker and handed to the presenter instead. updateUserInfo fills every
 * row from a UserModel, and onClick reads the tags back as Strings to tell each chooser the
 * current choice.
 */
package com.evvevia.bneco.app.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.widget.MItemDataView;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mutils.MNumberUtil;

import java.util.Calendar;

public class EditMorePersonalDataActivity extends BaseActivity<EditMorePersonalDataImpl> implements
        EditMorePersonalDataView {
    @BindView(R.id.hometownView)
    MItemDataView hometownView;
    @BindView(R.id.birthdayView)
    MItemDataView birthdayView;
    @BindView(R.id.industryView)
    MItemDataView industryView;
    @BindView(R.id.jobView)
    MItemDataView jobView;
    @BindView(R.id.emotionView)
    MItemDataView emotionView;
    @BindView(R.id.makeFriendsFlagView)
    MItemDataView makeFriendsFlagView;
    @BindView(R.id.hobbyView)
    MItemDataView hobbyView;

    private Navigator navigator;

    /**
     * Codes that tie each chooser's result back to its row in onActivityResult.
     */
    private final int REQUEST_CODE_UPDATE_HOMETOWN = 1;
    private final int REQUEST_CODE_UPDATE_BIRTHDAY = 2;
    private final int REQUEST_CODE_UPDATE_INDUSTRY = 3;
    private final int REQUEST_CODE_UPDATE_JOB = 4;
    private final int REQUEST_CODE_UPDATE_EMOTION = 5;
    private final int REQUEST_CODE_UPDATE_MAKE_FRIENDS_FLAG = 6;
    private final int REQUEST_CODE_UPDATE_HOBBY = 7;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_more_personal_data;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("高级资料");

        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since the views are null before binding. It gives every
        // row a String tag before any click casts the tag to String.
        setDefaultTag();

        navigator = new Navigator(getMContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // A request code with no matching branch leaves this null, and setItemData then does
            // nothing.
            MItemDataView itemDataView = null;
            String callBack = data.getStringExtra("callback");
            String callbackId = data.getStringExtra("callbackId");

            if (requestCode == REQUEST_CODE_UPDATE_HOMETOWN) {
                //家乡
                itemDataView = hometownView;
            } else if (requestCode == REQUEST_CODE_UPDATE_INDUSTRY) {
                //行业
                itemDataView = industryView;
            } else if (requestCode == REQUEST_CODE_UPDATE_JOB) {
                //职业
                itemDataView = jobView;
            } else if (requestCode == REQUEST_CODE_UPDATE_EMOTION) {
                //情感
                itemDataView = emotionView;
            } else if (requestCode == REQUEST_CODE_UPDATE_MAKE_FRIENDS_FLAG) {
                //交友个人标签
                itemDataView = makeFriendsFlagView;
            } else if (requestCode == REQUEST_CODE_UPDATE_HOBBY) {
                //爱好
                itemDataView = hobbyView;
            }

            // The id goes into the row's tag and the text becomes the shown value.
            setItemData(itemDataView, callbackId, callBack);
        }
    }

    @Override
    public void updateUserInfo(UserModel userModel) {
        // For hometown, the province number is kept as the tag while the area text is shown.
        setItemData(hometownView, String.valueOf(userModel.getProvince()), userModel.getArea());
        // Birthday has no separate id, so the same string serves as both tag and shown value.
        setItemData(birthdayView, userModel.getBirthday(), userModel.getBirthday());
        setItemData(industryView, userModel.getIndustry_id(), userModel.getIndustry());
        setItemData(jobView, String.valueOf(userModel.getJob_id()), userModel.getJob());
        setItemData(emotionView, userModel.getEmotion_id(), userModel.getEmotion());
        // The label list is stored as the tag and the label names are shown.
        setItemData(makeFriendsFlagView, userModel.getLabel_list(), userModel.getLabel_name());
        setItemData(hobbyView, userModel.getInterested_label_name(), userModel.getInterested_label_name());
    }

    /**
     * Nulls are turned into "" so that every tag stays a String, which the casts in onClick rely
     * on. A null view is ignored.
     */
    private void setItemData(MItemDataView dataView, String id, String value) {
        if (dataView != null) {
            value = value == null ? "" : value;
            id = id == null ? "" : id;

            dataView.setTag(id);
            dataView.setValues(value);
        }
    }

    @OnClick({R.id.hometownView, R.id.industryView, R.id.jobView, R.id.emotionView, R.id.makeFriendsFlagView, R.id
            .hobbyView, R.id.birthdayView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.birthdayView:
                showDate();
                break;

            case R.id.hometownView:
                // The hometown tag holds the province id as text; it is converted to int for the
                // region screen.
                int id = MNumberUtil.convertToint((String) hometownView.getTag());
                navigator.toRegion(RegionActivity.TYPE_PROVINCE, id, null, REQUEST_CODE_UPDATE_HOMETOWN);
                break;

            case R.id.industryView:
                // The current tag is passed along so the chooser knows what is already selected.
                navigator.toIndustryList((String) industryView.getTag(), REQUEST_CODE_UPDATE_INDUSTRY);
                break;

            case R.id.jobView:
                navigator.toJobList((String) jobView.getTag(), REQUEST_CODE_UPDATE_JOB);
                break;

            case R.id.emotionView:
                navigator.toEmotion((String) emotionView.getTag(), REQUEST_CODE_UPDATE_EMOTION);
                break;

            case R.id.makeFriendsFlagView:
                // The friend-tag and hobby choosers get no current value, only a request code.
                navigator.toMakeFriendsLabel(REQUEST_CODE_UPDATE_MAKE_FRIENDS_FLAG);
                break;

            case R.id.hobbyView:
                navigator.toHobby(REQUEST_CODE_UPDATE_HOBBY);
                break;

            default:
                break;
        }
    }

    private void setDefaultTag() {
        hometownView.setTag("");
        birthdayView.setTag("");
        jobView.setTag("");
        industryView.setTag("");
        emotionView.setTag("");
        makeFriendsFlagView.setTag("");
        hobbyView.setTag("");
    }

    private void showDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range the picker takes. For
        // example, March is 2, which becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePicker picker = new DatePicker(this);
        picker.setTopPadding(15);
        // Dates can be chosen from 1970-01-01 up to today, and today is preselected.
        picker.setRangeStart(1970, 1, 1);
        picker.setRangeEnd(year, month, day);
        picker.setSelectedItem(year, month, day);
        picker.setOnDatePickListener((year1, month1, day1) -> {
            // Joins the picked parts with hyphens as year-month-day and leaves saving and updating
            // birthdayView to the presenter.
            getPresenter().updateBirthDay(year1 + "-" + month1 + "-" + day1, birthdayView);
        });
        // Keeps the title showing the date as the wheels turn; each callback combines the wheel
        // that just moved with the picker's current values for the other two.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }
}

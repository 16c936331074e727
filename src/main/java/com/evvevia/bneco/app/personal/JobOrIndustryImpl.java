/*
 * Runs the job or industry picker. onCreate creates UserAPI, and the first onResume asks the view
 * to refresh. getData loads the list and marks the already chosen id in the adapter. save sends
 * the choice and, on success, updates the local user, returns the id and name as the result and
 * closes the page.
 */
package com.evvevia.bneco.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvevia.bneco.adapter.JobOrIndustryListAdapter;
import com.evvevia.bneco.base.BasePresenter;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.JobOrIndustryListModel;
import com.evvevia.bneco.net.model.StatusModel;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MNumberUtil;

/**
 * 职业或行业列表（JobOrIndustryActivity.TYPE_JOB / TYPE_INDUSTRY）：加载列表，点选即保存并带回结果
 */
public class JobOrIndustryImpl extends BasePresenter<JobOrIndustryView> {

    private UserAPI userAPI;
    /**
     * Lets the automatic load run only once; later resumes do not reload the list.
     */
    private boolean isFirstResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAPI = new UserAPI(getMContext());
    }

    /**
     * 页面的控件在 onCreate 之后才绑定，所以第一次加载放在第一次 onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            // Goes through the view's refresh so the list loads the same way a pull-to-refresh
            // would.
            getView().onRefresh();
        }
    }

    /**
     * 加载列表
     *
     * @param id 已选的 id（列表里标出），可为 null
     */
    public void getData(int type, final String id, final JobOrIndustryListAdapter adapter,
                        final MRefreshViewUltraPtr refreshView) {
        userAPI.getJobOrIndustryList(type, new MHttpResponseImpl<JobOrIndustryListModel>() {
            @Override
            public void onSuccessResult(int statusCode, JobOrIndustryListModel model) {
                adapter.setSelectId(id);
                adapter.addItem(model.getList(), true);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh on success and on failure alike, so the spinner never stays
                // visible.
                refreshView.refreshComplete();
            }
        });
    }

    /**
     * 保存选中的职业或行业，成功后以 callbackId、callback 带回并关闭页面
     */
    public void save(final int type, final String id, final String name) {
        userAPI.saveJobOrIndustry(type, id, new MHttpResponseImpl<StatusModel>() {
            @Override
            public void onSuccessResult(int statusCode, StatusModel model) {
                UserModel userModel = MUserData.getModel(getMContext());
                // The industry id is stored as a string, while the job id is converted to an int.
                if (type == JobOrIndustryActivity.TYPE_INDUSTRY) {
                    userModel.setIndustry_id(id);
                    userModel.setIndustry(name);
                } else {
                    userModel.setJob_id(MNumberUtil.convertToint(id));
                    userModel.setJob(name);
                }
                // Saving the local user first means the updated values are already stored when the
                // calling page handles the result.
                MUserData.save(getMContext(), userModel);

                Intent intent = new Intent();
                // The caller reads the chosen id from callbackId and the shown name from callback.
                intent.putExtra("callbackId", id);
                intent.putExtra("callback", name);
                ((Activity) getMContext()).setResult(Activity.RESULT_OK, intent);
                ((Activity) getMContext()).finish();
            }
        });
    }
}

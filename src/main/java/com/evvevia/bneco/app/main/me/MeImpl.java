/*
 * Presenter for the personal page: each time the fragment resumes it fetches the user's info from
 * the server, stores it, and tells the view to redraw.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvevia.bneco.base.BaseFrgmtPresenter;
import com.evvevia.bneco.common.data.user.IUserData;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.api.UserAPI;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.mhttplib.MHttpResponseImpl;

public class MeImpl extends BaseFrgmtPresenter<MeView> implements MePresenter {
  private UserAPI userAPI;
  private IUserData iUserData;

  public MeImpl() {

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    // The API client must exist before onResume calls getUserInfo.
    userAPI = new UserAPI(getMContext());
    iUserData = MUserData.get(getMContext());
  }

  @Override
  public void onResume() {
    super.onResume();
    getUserInfo();
  }

  /**
   * 获取用户信息
   */
  private void getUserInfo() {
    String userid = MUserData.get(getMContext()).getMUserId();
    userAPI.getUserInfo(userid, 1, false, new MHttpResponseImpl<UserModel>() {
      @Override
      public void onSuccessResult(int statusCode, UserModel model) {
        // Saved before the view is notified, because setUserData receives no data of its own.
        MUserData.save(getMContext(), model);
        getView().setUserData();
      }
    });
  }
}

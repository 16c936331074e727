/*
 * Shows the user's welfare-score page. It has a header with avatar, nickname, growth value, level
 * and score, two tabs (user level and birthday) that share one title/content panel, and a
 * horizontal list of two task entries. onCreateM binds the views, fills the task list with fixed
 * entries, selects the birthday tab and triggers a refresh. getData fetches MyCreditsModel through
 * PlayAPI, stores it in myCreditsModel, and then fills the header, the tab texts and the task
 * statuses. The tab methods read myCreditsModel, so before the first response they only toggle
 * which tab is selected.
 */
package com.evvevia.bneco.app.mall.welfare;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.WelfareJobAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.bneco.net.api.PlayAPI;
import com.evvevia.bneco.net.model.MyCreditsModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的福利分
 */
public class MyWelfareActivity extends BaseActivity {


    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvWelfareValues)
    TextView tvWelfareValues;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.lineAtUser)
    View lineAtUser;
    @BindView(R.id.userView)
    FrameLayout userView;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.lineAtBirthDay)
    View lineAtBirthDay;
    @BindView(R.id.birthdayView)
    FrameLayout birthdayView;
    @BindView(R.id.tvTitleInfo)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvGrowthRecord)
    TextView tvGrowthRecord;
    @BindView(R.id.refreshView)
    MRefreshViewUltraPtr refreshView;


    private WelfareJobAdapter adapter;
    private Navigator navigator;
    private PlayAPI playAPI;
    /**
     * Holds the last response from myCredit; it is null until the first successful response, and
     * every tab method checks it before reading the model.
     */
    private MyCreditsModel myCreditsModel;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_welfare;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {

        setHeaderTitle("我的福利分");

        ButterKnife.bind(this);

        initJobView();

        // No data exists yet, so this only marks the birthday tab as selected; its texts are
        // filled once getData succeeds.
        selectBirthday();

        refreshView.setOnMRefreshListener(view -> getData());
        refreshView.autoRefresh();



        navigator = new Navigator(getMContext());
        playAPI = new PlayAPI(getMContext());

    }

    @OnClick({R.id.birthdayView, R.id.tvGrowthRecord, R.id.userView})
    public void onViewClicked(View view) {

        // Returns early whenever isMultiClick reports true, so none of the three actions runs for
        // that click.
        if(isMultiClick())return;

        switch (view.getId()) {

            case R.id.birthdayView:

                selectBirthday();

                break;

            case R.id.tvGrowthRecord:

                navigator.toGrowthRecord();

                break;

            case R.id.userView:

                // Same steps as selectUser except that tvUser's own label is not rewritten here;
                // the label set by the last selectUser call stays.
                tvUser.setSelected(true);
                tvBirthday.setSelected(false);

                if (myCreditsModel != null) {

                    MyCreditsModel.ModelBean.LevelIntroBean levelIntroBean =
                            myCreditsModel.getModel().getLevelIntro();

                    tvTitle.setText(levelIntroBean.getName());
                    tvContent.setText(levelIntroBean.getContent());

                }

                break;

        }

    }

    private void selectBirthday() {

        tvUser.setSelected(false);
        tvBirthday.setSelected(true);

        if (myCreditsModel != null) {

            MyCreditsModel.ModelBean.BirthdayBean birthdayBean =
                    myCreditsModel.getModel().getBirthday();

            // The birthday entry's name is used twice, as the tab label and as the panel title;
            // its content fills the panel body.
            tvBirthday.setText(birthdayBean.getName());
            tvTitle.setText(birthdayBean.getName());
            tvContent.setText(birthdayBean.getContent());

        }

    }

    private void selectUser() {

        tvUser.setSelected(true);
        tvBirthday.setSelected(false);

        if (myCreditsModel != null) {

            MyCreditsModel.ModelBean.LevelIntroBean levelIntroBean =
                    myCreditsModel.getModel().getLevelIntro();

            // selectUser is called only from getData, where it sets the user tab's label from the
            // level intro before selectBirthday takes over the panel.
            tvUser.setText(levelIntroBean.getName());
            tvTitle.setText(levelIntroBean.getName());
            tvContent.setText(levelIntroBean.getContent());

        }

    }


    private void initJobView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getMContext());
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WelfareJobAdapter(getMContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener((view, data, position) -> {

        });

        // Item order matters: getData sets the status of position 0 from getIs_data_full and of
        // position 1 from getIs_check_in, so entries must stay in the order getJobData builds
        // them.
        adapter.addItem(getJobData());
    }

    public List<ItemModel> getJobData() {
        // titles, menu and icons are parallel arrays read with the same index. The loop runs over
        // titles.length, so menu and icons need at least as many elements or the loop throws
        // ArrayIndexOutOfBoundsException. Every entry starts with the subtitle "未完成".
        String[] titles = new String[]{"完善资料", "签到"};
        String[] menu = new String[]{"未完成", "未完成"};
        int[] icons = new int[]{
                R.mipmap.welfare_add_data,
                R.mipmap.welfare_sign};
        List<ItemModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ItemModel model = new ItemModel();
            model.setTitle(titles[i]);
            model.setSubTitle(menu[i]);
            model.setIconId(icons[i]);
            list.add(model);
        }
        return list;
    }


    private void getData() {

        playAPI.myCredit(new MHttpResponseImpl<MyCreditsModel>() {
            @Override
            public void onSuccessResult(int statusCode, MyCreditsModel myCreditsModel) {

                MyWelfareActivity.this.myCreditsModel = myCreditsModel;

                // selectUser writes the user tab's label first. selectBirthday then writes the
                // birthday tab's label and leaves the birthday tab selected, with its name and
                // content in the panel, whichever tab was selected before.
                selectUser();
                selectBirthday();

                MyCreditsModel.UserInfoBean userInfoBean = myCreditsModel.getUserInfo();

                GImageLoaderUtil.displayImageForAvatar(ivAvatar, userInfoBean.getHead_pic());

                tvName.setText(userInfoBean.getNick());

                // Example: credits 120 and level 3 give "成长值：120   |   等级：v3". The growth value
                // comes from the model itself, while the level comes from its user info.
                tvLevel.setText("成长值：" + myCreditsModel.getCredits() + "   |   等级：v" + userInfoBean.getLevel());

                // The score shown here is the user info's credit, which is separate from the
                // model's credits used as the growth value above.
                tvWelfareValues.setText("福利分：" + userInfoBean.getCredit());

                ItemModel itemModel;
                itemModel = adapter.getItem(0);
                itemModel.setStatus(myCreditsModel.getIs_data_full());

                itemModel = adapter.getItem(1);
                itemModel.setStatus(myCreditsModel.getIs_check_in());

                // The statuses were changed on the existing item objects in place, so a full
                // notifyDataSetChanged is issued to redraw them.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh state; it sits in onFinish, not in onSuccessResult, so
                // it does not depend on the success callback.
                refreshView.refreshComplete();
            }
        });

    }

}

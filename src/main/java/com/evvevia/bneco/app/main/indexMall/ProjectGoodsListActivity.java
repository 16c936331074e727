/*
 * Shows the goods of one project as a pull-to-refresh list with a header showing the project's
 * content text and image. onCreateM binds the views, builds the adapter and header, creates the
 * API, navigator and paging helper, then starts an automatic refresh. Each refresh calls getData,
 * which requests the project list for the id passed in the intent and hands the result to
 * GTurnPage. The title bar shows the project title on success and a fixed fallback title on
 * failure.
 */
package com.evvevia.bneco.app.main.indexMall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.ProjectGoodsListAdapter;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.GTurnPage;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.bneco.net.api.HomeAPI;
import com.evvevia.bneco.net.model.ProjectListModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.mandroidlib.app.MManagerAble;
import com.evvevia.mandroidlib.widget.autoloadview.MAutoLoadMoreRecyclerView;
import com.evvevia.mandroidlib.widget.refreshview.MEmptyView;
import com.evvevia.mandroidlib.widget.refreshview.MRefreshViewUltraPtr;
import com.evvevia.mhttplib.MHttpResponseImpl;
import com.evvevia.mutils.MResourseUtil;

public class ProjectGoodsListActivity extends BaseActivity {


  /**
   * Project type codes; getData always sends TYPE_GOODS in its request.
   */
  public static final int TYPE_SHOP = 0x0001;
  public static final int TYPE_GOODS = 0x0002;
  public static final int TYPE_IMAGE_TEXT = 0x0003;
  public static final int TYPE_OTHER = 0x0004;

  /**
   * Intent extra keys; getData reads PARAMS_ID as a string extra.
   */
  public static final String PARAMS_ID = "params_id";
  public static final String PARAMS_INT_TYPE = "params_int_type";

  @BindView(R.id.recyclerView) MAutoLoadMoreRecyclerView recyclerView;

  @BindView(R.id.refreshView) MRefreshViewUltraPtr refreshView;
  private ProjectGoodsListAdapter adapter;
  private GTurnPage gTurnPage;
  private HomeAPI homeAPI;
  private Navigator navigator;

  private ImageView ivHeaderIcon;
  private TextView tvHeaderTitle;

  @Override protected MManagerAble getDevManager() {
    return new ManagerMrMo();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_project_list;
  }

  @Override protected void onCreateM(Bundle savedInstanceState) {
    // The title starts blank and is replaced by getData once a response arrives.
    setHeaderTitle("");
    ButterKnife.bind(this);

    headerViewAble.setMenuRightViewOne(R.mipmap.more_theme, "");
    headerViewAble.isShowMenuRightOneView(false);
    headerViewAble.setOnClickRightMenuOneListener(v -> {
    });

    // Must run before GTurnPage is created on the next lines, since this is where adapter is
    // assigned.
    initRecyclerView();

    homeAPI = new HomeAPI(getMContext());
    navigator = new Navigator(getMContext());

    gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

    // autoRefresh fires the refresh listener set in initRecyclerView, which calls getData, so
    // homeAPI and gTurnPage must already exist here.
    refreshView.autoRefresh();
  }

  private void initRecyclerView() {
    adapter = new ProjectGoodsListAdapter(getMContext());
    recyclerView.setAdapter(adapter);
    recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
    // recyclerView 的item 事件;
    adapter.setOnItemClickListener((view, data, position) -> {
    });

    refreshView.setEmptyView(new MEmptyView(getMContext()));
    // Every pull-to-refresh reloads the whole list through getData.
    refreshView.setOnMRefreshListener(view -> getData());

    View headerView =
        LayoutInflater.from(getMContext()).inflate(R.layout.view_header_project_list, null, false);
    // The header goes into the adapter, and its title and icon views are kept so getData can fill
    // them on each refresh.
    adapter.addHeaderView(headerView);
    tvHeaderTitle = headerView.findViewById(R.id.tvTitle);
    ivHeaderIcon = headerView.findViewById(R.id.ivIcon);
  }

  private void getData() {
    // getStringExtra gives null when the extra is absent, and that null is passed on to the
    // request unchanged.
    String id = getIntent().getStringExtra(PARAMS_ID);
    homeAPI.getProjectList(TYPE_GOODS, id, new MHttpResponseImpl<ProjectListModel>() {

      @Override public void onSuccessResult(int statusCode, ProjectListModel model) {
        // The whole model goes to gTurnPage for the list, while only its project part feeds the
        // header below.
        gTurnPage.setObject(model);
        ProjectListModel.ProjectBean projectBean = model.getProject();

        setHeaderTitle(projectBean.getTitle());
        tvHeaderTitle.setText(projectBean.getContent());
        GImageLoaderUtil.displayImage(ivHeaderIcon, projectBean.getImg());
      }

      @Override public void onFailure(Context context, int statusCode, Object object) {
        super.onFailure(context, statusCode, object);
        // After the default failure handling, the title falls back to fixed text, so it does not
        // stay blank.
        setHeaderTitle("专题");
      }

      @Override public void onFinish() {
        super.onFinish();
        // Ending the list load in onFinish means the success and failure handlers need not each do
        // it.
        gTurnPage.loadListViewDataFinish();
      }
    });
  }
}

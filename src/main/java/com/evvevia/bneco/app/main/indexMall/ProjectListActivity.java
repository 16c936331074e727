/*
 * Shows a featured project screen as a pull-to-refresh list with a header view, filled from
 * HomeAPI.getProjectList. onCreateM binds views and builds the adapter, header and listeners in
 * initRecyclerView, then creates the API, Navigator and GTurnPage, and starts a refresh whose
 * listener calls getData. getData reads the type and id extras and passes the response to
 * GTurnPage. It fills the toolbar title and header from the project part, falls back to a fixed
 * title on failure, and ends the loading state in onFinish. Item taps open a shop or a goods page
 * depending on the item's type.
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
import com.evvevia.bneco.adapter.ProjectListAdapter;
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
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MResourseUtil;

/**
 * 首页精选专题
 */

public class ProjectListActivity extends BaseActivity {

	/**
	 * Intent extra keys read by getData; a missing type extra falls back to TYPE_GOODS.
	 */
	public static final String PARAMS_ID = "params_id";
	public static final String PARAMS_INT_TYPE = "params_int_type";

	/** 店铺 */
	public static final int TYPE_SHOP = 1;
	/** 商品 */
	public static final int TYPE_GOODS = 2;
	/** 纯图文 */
	public static final int TYPE_IMAGE_TEXT = 3;
	/** 其他 */
	public static final int TYPE_OTHER = 4;

	@BindView(R.id.recyclerView)
	MAutoLoadMoreRecyclerView recyclerView;
	@BindView(R.id.refreshView)
	MRefreshViewUltraPtr refreshView;

	private Navigator navigator;
	private HomeAPI homeAPI;
	private GTurnPage gTurnPage;
	private ProjectListAdapter adapter;

	private ImageView ivHeaderIcon;
	private TextView tvHeaderTitle;

	@Override
	protected MManagerAble getDevManager() {
		return new ManagerMrMo();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_project_list;
	}

	@Override
	protected void onCreateM(Bundle savedInstanceState) {
		setHeaderTitle("");
		// Must run before initRecyclerView, which uses the bound recyclerView and refreshView.
		ButterKnife.bind(this);
		headerViewAble.setMenuRightViewOne(R.mipmap.more_theme,"");
		headerViewAble.isShowMenuRightOneView(false);
		headerViewAble.setOnClickRightMenuOneListener(v -> {
		});
		initRecyclerView();
		homeAPI = new HomeAPI(getMContext());
		navigator = new Navigator(getMContext());
		// Needs the adapter made in initRecyclerView, so this order must hold; navigator is only
		// used later from item clicks.
		gTurnPage = new GTurnPage(refreshView, adapter, recyclerView);

		refreshView.autoRefresh();
	}

	private void initRecyclerView() {
		adapter = new ProjectListAdapter(getMContext());
		recyclerView.setAdapter(adapter);
		recyclerView.setBackgroundColor(MResourseUtil.getColor(getMContext(), R.color.cl_f3f3f3));
		adapter.setOnItemClickListener((view, data, position) -> {
			ProjectListModel.ListBean model = data;
			// The item type arrives as a string; only 1 (shop) and 2 (goods) lead anywhere, so
			// taps on image-text or other items do nothing.
			int type = MNumberUtil.convertToint(model.getType());
			if ( TYPE_SHOP == type ) {
				navigator.toShop(model.getSeller_id());
			} else if ( TYPE_GOODS == type ) {
				navigator.toGoodsDetail(model.getId());
			}
		});

		refreshView.setEmptyView(new MEmptyView(getMContext()));
		refreshView.setOnMRefreshListener(view -> getData());

		// The header's title and icon views are kept in fields so getData can fill them after each
		// successful load.
		View headerView = LayoutInflater.from(getMContext()).inflate(R.layout.view_header_project_list, null, false);
		adapter.addHeaderView(headerView);
		tvHeaderTitle = headerView.findViewById(R.id.tvTitle);
		ivHeaderIcon = headerView.findViewById(R.id.ivIcon);
	}

	private void getData() {

		int type = getIntent().getIntExtra(PARAMS_INT_TYPE, TYPE_GOODS);
		String id = getIntent().getStringExtra(PARAMS_ID);
		homeAPI.getProjectList(type, id, new MHttpResponseImpl<ProjectListModel>() {

			@Override
			public void onSuccessResult(int statusCode, ProjectListModel model) {
				// The whole model goes to the paging helper before the project header part is
				// read.
				gTurnPage.setObject(model);

				ProjectListModel.ProjectBean projectBean = model.getProject();
				// The project title goes to the toolbar, while its content text and image go into
				// the list header.
				setHeaderTitle(projectBean.getTitle());
				tvHeaderTitle.setText(projectBean.getContent());
				GImageLoaderUtil.displayImage(ivHeaderIcon, projectBean.getImg());
			}

			@Override
			public void onFailure(Context context, int statusCode, Object object) {
				super.onFailure(context, statusCode, object);
				setHeaderTitle("专题");
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after both success and failure, so the refresh or load-more state is always
				// closed.
				gTurnPage.loadListViewDataFinish();
			}
		});
	}
}

/*
 * Builds the "me" tab: a profile header with avatar, greeting, name, level and count badges, plus
 * a message ViewPager under a SlidingTabLayout inside an AppBarLayout. Views are bound in
 * onCreateView, and onMActivityCreated builds the pager and Navigator once. Each onResume
 * registers the offset listener and reloads user data from MUserData, and onPause removes the
 * listener. All badge counts pass through setNewCount, which hides zero and caps large values. The
 * click handler sends each tapped view to a Navigator destination.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MeAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.LevelManager;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.common.data.user.IUserData;
import com.evvevia.bneco.common.data.user.MUserData;
import com.evvevia.bneco.net.model.UserModel;
import com.evvevia.bneco.utils.GImageLoaderUtil;
import com.evvevia.bneco.utils.ProjectUtil;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MScreenSizeUtil;
import com.evvevia.mutils.MToast;
import com.evvevia.mutils.MUnitConversionUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MeFragment extends BaseFragment<MeImpl> implements MeView, AppBarLayout.OnOffsetChangedListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.ivAvatar)
	CircleImageView ivAvatar;
	@BindView(R.id.tvSign)
	TextView tvSign;
	@BindView(R.id.ivMsg)
	ImageView ivMsg;
	@BindView(R.id.ivSetting)
	ImageView ivSetting;
	@BindView(R.id.headerInfoView)
	ConstraintLayout headerInfoView;
	@BindView(R.id.tvName)
	TextView tvName;
	@BindView(R.id.tvMessageNewCount)
	TextView tvMessageNewCount;
	@BindView(R.id.tvCommentNewCount)
	TextView tvCommentNewCount;
	@BindView(R.id.tvChatNewCount)
	TextView tvChatNewCount;
	@BindView(R.id.lineAtHeaderInfo)
	View lineAtHeaderInfo;
	@BindView(R.id.ivLevel)
	ImageView ivLevel;
	@BindView(R.id.tabLayout)
	SlidingTabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.appBarLayout)
	AppBarLayout appBarLayout;
	@BindView(R.id.tvLevel)
	TextView tvLevel;
	@BindView(R.id.headerView)
	RelativeLayout headerView;
	@BindView(R.id.tvMyOrder)
	TextView tvMyOrder;
	@BindView(R.id.tvMyOrderNews)
	TextView tvMyOrderNews;
	@BindView(R.id.lineAtOrder)
	View lineAtOrder;
	@BindView(R.id.tvRefund)
	TextView tvRefund;
	@BindView(R.id.tvRefundNews)
	TextView tvRefundNews;
	@BindView(R.id.tvWaitPay)
	TextView tvWaitPay;
	@BindView(R.id.tvWaitPayNews)
	TextView tvWaitPayNews;
	@BindView(R.id.tvCanUse)
	TextView tvCanUse;
	@BindView(R.id.tvCanUseNews)
	TextView tvCanUseNews;
	@BindView(R.id.orderView)
	LinearLayout orderView;
	@BindView(R.id.tvCard)
	TextView tvCard;
	@BindView(R.id.tvCardCount)
	TextView tvCardCount;
	@BindView(R.id.tvGeneralize)
	TextView tvGeneralize;
	@BindView(R.id.tvGeneralizeFree)
	TextView tvGeneralizeFree;
	@BindView(R.id.tvIntegral)
	TextView tvIntegral;
	@BindView(R.id.tvIntegralCount)
	TextView tvIntegralCount;
	@BindView(R.id.tvWallet)
	TextView tvWallet;
	@BindView(R.id.tvWalletCount)
	TextView tvWalletCount;
	@BindView(R.id.lineAtFunction)
	View lineAtFunction;
	@BindView(R.id.functionView)
	LinearLayout functionView;
	@BindView(R.id.tvCollect)
	TextView tvCollect;
	@BindView(R.id.tvSee)
	TextView tvSee;
	@BindView(R.id.tvFriends)
	TextView tvFriends;
	@BindView(R.id.tvInvite)
	TextView tvInvite;

	private Navigator navigator;
	/**
	 * Fragments shown in the pager; its size also sets the per-tab width used to place badges, so
	 * it must not be empty.
	 */
	private List list;
	/**
	 * Stays null until initViewPager runs, which marks the pager as already built.
	 */
	private MeAdapter meAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_me;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binding needs the root view that the base class inflates from getLayoutId.
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
		// meAdapter is null only on the first call, so the pager and navigator are built once per
		// fragment instance.
		if ( meAdapter == null ) {
			initViewPager();
			navigator = new Navigator(getMContext());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Added here and removed in onPause, so the listener is only registered while the fragment
		// is resumed.
		appBarLayout.addOnOffsetChangedListener(this);
		setUserData();
	}

	@Override
	public void setUserData() {

		IUserData iUserData = MUserData.get(getMContext());
		GImageLoaderUtil.displayImageForAvatar(ivAvatar,iUserData.getMAvatar());
		tvSign.setText(getGreet());

		// Placeholders shown when logged out; the numeric ones stay "0" unless a logged-in user
		// supplies values.
		String userName = "您还没登录";
		String credit = "0";
		String couponCount = "0";
		String pv_amount = "0";
		String canPay = "0";
		String toUse = "0";
		String toSend = "0";

		// Level views start hidden and are shown only for a logged-in user, although their content
		// is set either way below.
		tvLevel.setVisibility(View.INVISIBLE);
		ivLevel.setVisibility(View.INVISIBLE);

		if ( iUserData.isLogin() ) {
			userName = iUserData.getMUserName();
			tvLevel.setVisibility(View.VISIBLE);
			ivLevel.setVisibility(View.VISIBLE);

			// Assumes a logged-in user object is a UserModel; any other IUserData would throw
			// ClassCastException here.
			UserModel userInfoBean = (UserModel) iUserData;
			// Order counts are read only when present; otherwise they keep their "0" defaults and
			// the badges stay hidden.
			if ( userInfoBean.getOrderAmount() != null ) {
				couponCount = userInfoBean.getOrderAmount().getCount_coupon();
				pv_amount = userInfoBean.getOrderAmount().getPvAmount();
				canPay = userInfoBean.getOrderAmount().getTopay();
				toUse = userInfoBean.getOrderAmount().getTouse();
				toSend = userInfoBean.getOrderAmount().getTosend();
			}

			credit = userInfoBean.getCredit();
		}

		tvName.setText(userName);
		LevelManager.setIcon(ivLevel, iUserData.getMLevel());
		tvLevel.setText(LevelManager.getLevelAndName(iUserData.getMLevel()));
		tvCardCount.setText(couponCount + "张");

		// A value of zero or below shows a fixed label instead of the number.
		if ( MNumberUtil.convertTodouble(pv_amount) <= 0 ) {
			tvGeneralizeFree.setText("才惟分值");
		} else {
			tvGeneralizeFree.setText(pv_amount);
		}

		tvIntegralCount.setText(ProjectUtil.formatCount(credit) + "分");

		// The string counts become ints for the badges; for example, "0" hides a badge and "120"
		// shows "99+".
		setWaitPayCount(MNumberUtil.convertToint(canPay));
		setCanUseCount(MNumberUtil.convertToint(toUse));
		setRefundCount(MNumberUtil.convertToint(toSend));

	}

	@Override
	public void onPause() {
		super.onPause();
		appBarLayout.removeOnOffsetChangedListener(this);
	}

	@OnClick({R.id.ivAvatar, R.id.tvLevel, R.id.ivSetting, R.id.tvMyOrder, R.id.tvWaitPay, R.id.tvCanUse, R.id.tvRefund, R.id.tvCard, R.id.tvGeneralize, R.id.tvIntegral,
			R.id.tvWallet, R.id.tvCollect, R.id.tvSee, R.id.tvFriends, R.id.tvInvite,R.id.tvSign})
	public void onClick(View view) {
		// The order screen gets a tab index: tvMyOrder 0, tvWaitPay 1, tvRefund 2, tvCanUse 3.
		// tvGeneralize and tvInvite lead to the same page.
		switch ( view.getId() ) {
			case R.id.ivAvatar:
				navigator.toEditPersonalData(1111);
				break;
			case R.id.tvLevel:
				navigator.toVipTribe();
				break;
			case R.id.ivSetting:
				navigator.toSetting();
				break;
			case R.id.tvMyOrder:
				navigator.toOrderManagement(0);
				break;
			case R.id.tvWaitPay:
				navigator.toOrderManagement(1);
				break;
			case R.id.tvCanUse:
				navigator.toOrderManagement(3);
				break;
			case R.id.tvRefund:
				navigator.toOrderManagement(2);

				break;
			case R.id.tvCard:
				navigator.toCoupon();
				break;
			case R.id.tvGeneralize:
				navigator.toInviteInfo();
				break;
			case R.id.tvIntegral:
				navigator.toWelfareMall();
				break;
			case R.id.tvWallet:
				navigator.toWallet();
				break;
			case R.id.tvCollect:
				navigator.toCollection();
				break;
			case R.id.tvSee:
				navigator.toHistory();
				break;
			case R.id.tvFriends:
				MToast.show(getMContext(),"待开放");
				break;
			case R.id.tvInvite:
				navigator.toInviteInfo();
				break;
			// tvSign is in the click list but has no case, so tapping it lands here and does
			// nothing.
			default:
				break;
		}
	}

	private void initViewPager() {

		list = new ArrayList();
		// Only one page is added, so list.size() is 1 in setMessageNewCountPosition.
		list.add(MessageFragment.getInstance(0));


		meAdapter = new MeAdapter(getChildFragmentManager(), list);
		viewPager.setAdapter(meAdapter);
		viewPager.setOffscreenPageLimit(3);
		tabLayout.setViewPager(viewPager);

		// Badges are placed for tab slots 0, 1 and 2 using the list size computed above.
		setMessageNewCountPosition(tvMessageNewCount, 0);
		setMessageNewCountPosition(tvCommentNewCount, 1);
		setMessageNewCountPosition(tvChatNewCount, 2);

		tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
			}

			@Override
			public void onTabReselect(int position) {
			}
		});
		// Posted so the height is read after layout, since getHeight is 0 before the view is
		// measured.
		appBarLayout.post(() -> appBarLayoutHeight = appBarLayout.getHeight());
	}

	private int appBarLayoutHeight;

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
		int currentItem = viewPager.getCurrentItem();
		// On each collapse or expand offset, asks the pager adapter for the fragment at the
		// current page.
		Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, currentItem);
	}

	private void setMessageNewCountPosition(View view, int position) {
		// Splits the screen width evenly by page count; an empty list would divide by zero.
		int itemWidth = MScreenSizeUtil.getMobileWidth(getMContext()) / list.size();
		// The cast requires the badge's parent to be a FrameLayout.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
		// Puts the badge 10dp right of its slot's center; for example, a 1080px width, one page
		// and 30px for 10dp give 570px for slot 0.
		layoutParams.leftMargin = itemWidth / 2 + MUnitConversionUtil.dpToPx(getMContext(), 10) + itemWidth * position;
		view.setLayoutParams(layoutParams);
	}

	@Override
	public void setMessageCount(int count) {
		setNewCount(tvMessageNewCount, count);
	}

	@Override
	public void setCommentCount(int count) {
		setNewCount(tvCommentNewCount, count);
	}

	@Override
	public void setChatCount(int count) {
		setNewCount(tvChatNewCount, count);
	}

	@Override
	public void setWaitPayCount(int count) {
		setNewCount(tvWaitPayNews, count);
	}

	@Override
	public void setCanUseCount(int count) {
		setNewCount(tvCanUseNews, count);
	}

	@Override
	public void setRefundCount(int count) {
		setNewCount(tvRefundNews, count);
	}

	@Override
	public void setOrderCount(int count) {
		setNewCount(tvMyOrderNews, count);
	}

	private void setNewCount(TextView textView, int count) {
		// Counts below 1 hide the badge, 1 to 99 show the number, and anything higher shows "99+".
		if ( count < 1 ) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			String countStr = String.valueOf(count);
			if ( count > 99 ) {
				countStr = "99+";
			}
			textView.setText(countStr);
		}
	}

	private String getGreet() {
		String result;
		Calendar cal = Calendar.getInstance();
		// Hours follow the device clock and time zone, from 0 to 23.
		int hour = cal.get(Calendar.HOUR_OF_DAY);

		if ( hour >= 6 && hour < 8 ) {
			result = "早上好";
		} else if ( hour >= 8 && hour < 11 ) {
			result = "上午好";
		} else if ( hour >= 11 && hour < 13 ) {
			result = "中午好";
		} else if ( hour >= 13 && hour < 18 ) {
			result = "下午好";
		} else {
			result = "晚上好";
		}

		return result;
	}

}

/*
 * Shows a vertical list of message categories and opens the matching screen when an entry is
 * tapped. getInstance stores a type in the arguments. On first activity creation the list, adapter
 * and layout manager are set up, and only type 0 fills the list with three fixed entries.
 * ButterKnife fills recyclerView and ivIcon in onCreateView, and initRecyclerView needs
 * recyclerView to be set. The navigator created in onMActivityCreated serves both the item taps
 * and the join button.
 */
package com.evvevia.bneco.app.main.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvevia.bneco.R;
import com.evvevia.bneco.adapter.MessageAdapter;
import com.evvevia.bneco.base.BaseFragment;
import com.evvevia.bneco.common.Navigator;
import com.evvevia.bneco.model.ItemModel;
import com.evvevia.mandroidlib.adapter.MRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment<MessageImpl> implements MessageView {
  @BindView(R.id.ivIcon)
  ImageView ivIcon;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private MessageAdapter adapter;
  private List list;
  private Navigator navigator;

  public MessageFragment() {
  }


  /**
   * Default factory, the same as getInstance(0), so the list is filled.
   */
  public static final <T extends Fragment> T getInstance() {
    return getInstance(0);
  }

  /**
   * The type is kept in the arguments bundle, so it survives the framework recreating the
   * fragment. The cast to T is unchecked, so a caller asking for an unrelated Fragment subclass
   * gets a ClassCastException where the result is assigned.
   */
  public static final <T extends Fragment> T getInstance(int type) {
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    Fragment fragment = new MessageFragment();
    fragment.setArguments(bundle);
    return (T) fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_message;
  }


  @Override
  protected void onMActivityCreated(@Nullable Bundle savedInstanceState) {
    // adapter doubles as an initialized flag, so the list, adapter and navigator are built once
    // per fragment instance even if this callback runs again.
    if(adapter == null) {
      initRecyclerView();
      // Created after initRecyclerView, but the listeners read this field only when clicked, so it
      // is set by the time a tap arrives.
      navigator = new Navigator(getMContext());
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Fills the @BindView fields and hooks up the @OnClick handler against the freshly inflated
    // view.
    ButterKnife.bind(this,view);
    return view;
  }

  private void initRecyclerView() {
    list = new ArrayList();
    adapter = new MessageAdapter(getMContext(), list);
    recyclerView.setAdapter(adapter);
    LinearLayoutManager manager = new LinearLayoutManager(getMContext());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);

    // Positions follow the entry order in getData: 0 is the order assistant, 1 the welfare entry,
    // 2 the notification messages; any other position does nothing.
    adapter.setOnItemClickListener(new MRecyclerViewAdapter.OnItemClickListener<ItemModel>() {
      @Override
      public void onItemClick(View v, ItemModel data, int position) {
        if(position == 0) {
          navigator.toOrderHelper();
        } else if(position == 1) {
          navigator.toWelfare();
        } else if(position == 2) {
          navigator.toSystemMessage();
        }
      }
    });

    // Requires the arguments set by getInstance; any type other than 0 leaves the list empty.
    if (getArguments().getInt("type") == 0) {
      getData();
    }
  }

  private void getData() {
    int[] ids = new int[] {
        R.mipmap.message_order_assistant,
        R.mipmap.message_my_welfare,
        R.mipmap.message_msg};
    String[] title = {
        "订单助手",
        "我的福利",
        "通知消息"};
    String[] subTitle = {
        "订单提醒：您还有未支付订单，赶快去付款吧！",
        "送你一张超值外卖券，风里雨里，小禾陪你！快戳进来看看吧！",
        "新品上款，优惠活动好礼满不停！"};
    // The three arrays are parallel, so index i takes its icon, title and subtitle from the same
    // entry; the bound 3 must match their length.
    for(int i = 0; i < 3; i++) {
      ItemModel model = new ItemModel();
      model.setTitle(title[i]);
      model.setSubTitle(subTitle[i]);
      model.setIconId(ids[i]);
      list.add(model);
    }

    // The list was changed in place after being handed to the adapter, so the adapter is told to
    // refresh.
    adapter.notifyDataSetChanged();
  }

  /**
   * Uses the navigator created in onMActivityCreated.
   */
  @OnClick(R.id.tvJoin)
  public void onViewClicked() {
    navigator.toJoinInfo();
  }
}

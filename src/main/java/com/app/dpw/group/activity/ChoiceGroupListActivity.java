/*
 * Shows a list of group types for the user to pick from. initViews attaches an empty list to a
 * GroupTypeAdapter on the pull-to-refresh recycler. initData then gives a GroupTypePresenter a
 * ChoiceGroupCallback bound to this activity and asks it to load the types. Each bound row gets a
 * GroupTypeClickListener for its own bean, and the back text in the title bar closes the screen.
 */
package com.app.dpw.group.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.dpw.R;
import com.app.dpw.group.biz.GroupTypePresenter;
import com.app.dpw.group.entity.GroupTypeBean;
import com.app.dpw.oa.widget.DividerItemDecoration;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.widget.recyclerview.BaseRecyclerAdapter;
import com.app.library.widget.recyclerview.ItemClickListener;
import com.app.library.widget.recyclerview.ViewHolder;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择社团类别
 *
 */
public class ChoiceGroupListActivity extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2 {
	private PullToRefreshRecyclerView listRecycler;
	GroupTypeAdapter adapter;
	List<GroupTypeBean> pageItems = new ArrayList<>();
	private List<GroupTypeBean> groupTypes;
	private int pageIndex = 0;
	private int pageSize = 20;
	private boolean hasMore = true;
	private GroupTypePresenter presenter;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.choice_group_type_list_activity);
		new TitleBarBuilder(this)
		.setLeftText(R.string.back)
		.setLeftClickListener(this)
		.setTitle("社团类别")
		.build();
	}
	
	@Override
	protected void initViews() {
		listRecycler = (PullToRefreshRecyclerView)findViewById(R.id.group_type_rv);
		// A vertical linear layout plus a divider with width argument 2 in the app background
		// colour gives a plain one-column list.
		listRecycler.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
		listRecycler.getRefreshableView().addItemDecoration(new DividerItemDecoration(this,
				LinearLayoutManager.VERTICAL, 2, R.color.app_background));
		groupTypes = new ArrayList<GroupTypeBean>();
		// The adapter gets a null ItemClickListener, so row clicks come only from the per-row
		// listener set in bindData.
		adapter = new GroupTypeAdapter(this, groupTypes, null, R.layout.choice_group_type_item);
		listRecycler.getRefreshableView().setAdapter(adapter);
	}

	@Override
	protected void initData() {
		presenter = new GroupTypePresenter(new ChoiceGroupCallback(this));
		presenter.loadGroupTypes();
	}
	
	class GroupTypeAdapter extends BaseRecyclerAdapter<GroupTypeBean>{
		final ChoiceGroupListActivity activity = ChoiceGroupListActivity.this;

		private ItemClickListener listener;
		
		public GroupTypeAdapter(Context context,
				List<GroupTypeBean> list, ItemClickListener listener,
				int... layoutIds) {
			super(context, list, layoutIds);
			this.listener = listener;
		}
		
		/**
		 * Works on the activity's adapter field rather than on this instance. With isInit true the
		 * old rows are cleared first, so the new items replace the list; otherwise they are
		 * appended after the existing rows.
		 */
		public void replaceData(List<GroupTypeBean> items, boolean isInit){
			if (isInit){
				adapter.clear();
				adapter.addAll(items);
			}
			else{
				adapter.addAll(items);
			}
		}

		@Override
		protected void bindData(ViewHolder holder, int position,
				GroupTypeBean bean) {
			// Null entries are skipped, leaving that row's views as they were from any earlier
			// binding.
			if (bean != null){
				holder.setText(R.id.group_type_name_tv, bean.getName());
				holder.setItemClickListener(new GroupTypeClickListener(this, bean));
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// left_tv is the back text that TitleBarBuilder sets up in initContentView.
		case R.id.left_tv:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
	}
}

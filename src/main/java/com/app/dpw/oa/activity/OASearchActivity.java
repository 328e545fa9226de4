/*
 * Searches one of three kinds of OA records by keyword and shows them in a pull-to-refresh list
 * where both pull directions are enabled. Choosing a kind swaps the list's adapter. The search
 * goes to the presenter for that kind, with the keyword and the page field, and results come back
 * through separate callback classes. Each kind has its own record list and adapter, which
 * onItemClick reads by row position.
 */
package com.app.dpw.oa.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAReportListBean;
import com.app.dpw.oa.bean.OATaskListBean;
import com.app.dpw.oa.bean.OAVoteListBean;
import com.app.dpw.oa.presenter.ReportListPresenter;
import com.app.dpw.oa.presenter.TaskListPresenter;
import com.app.dpw.oa.presenter.VoteListPresenter;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.adapter.BaseListAdapter;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

/**
 * 搜索: finds work logs, tasks or votes that hold the keyword, a page at a time: the search and a
 * pull down show the first page, a pull up the next. A log or a task opens.
 */
public class OASearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView> {
	/**
	 * Indexes of the kinds. They match the order of typeTabs, which selectType relies on to
	 * highlight the chosen tab.
	 */
	static final int REPORTS = 0, TASKS = 1, VOTES = 2;

	View searchButton;
	PullToRefreshListView resultList;
	View emptyView;
	/**
	 * One-based page asked for next. Clicks and a pull-down put it back to 1, while a pull-up
	 * sends it as it stands.
	 */
	int page = 1;
	final List<OAReportListBean.Report> reports = new ArrayList<OAReportListBean.Report>();
	final List<OATaskListBean> tasks = new ArrayList<OATaskListBean>();
	final List<OAVoteListBean> votes = new ArrayList<OAVoteListBean>();
	ResultAdapter<OAReportListBean.Report> reportAdapter;
	ResultAdapter<OATaskListBean> taskAdapter;
	ResultAdapter<OAVoteListBean> voteAdapter;
	/**
	 * Tasks is the kind selected when the screen opens.
	 */
	int searchType = TASKS;
	private EditText input;
	private TextView[] typeTabs;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_search_activity);
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_search)
				.build();
	}

	@Override
	protected void initViews() {
		input = (EditText) findViewById(R.id.search_input);
		input.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchButton = findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);
		emptyView = findViewById(R.id.search_empty);
		resultList = (PullToRefreshListView) findViewById(R.id.search_result);
		resultList.setMode(PullToRefreshBase.Mode.BOTH);
		resultList.setOnRefreshListener(this);
		resultList.setOnItemClickListener(this);
		typeTabs = new TextView[] { (TextView) findViewById(R.id.search_type_report),
				(TextView) findViewById(R.id.search_type_task), (TextView) findViewById(R.id.search_type_vote) };
		for (TextView tab : typeTabs) {
			tab.setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		// Each adapter only decides the text of a row. For example, a task row reads its title,
		// two spaces, then its executor's name.
		reportAdapter = new ResultAdapter<OAReportListBean.Report>(this) {
			@Override
			String text(OAReportListBean.Report report) {
				return report.member_name + "  " + report.time + "\n" + report.content;
			}
		};
		taskAdapter = new ResultAdapter<OATaskListBean>(this) {
			@Override
			String text(OATaskListBean task) {
				return task.title + "  " + task.executor_name;
			}
		};
		voteAdapter = new ResultAdapter<OAVoteListBean>(this) {
			@Override
			String text(OAVoteListBean vote) {
				return vote.nickname + "  " + vote.content;
			}
		};
		selectType(searchType);
	}

	private void selectType(int type) {
		searchType = type;
		for (int i = 0; i < typeTabs.length; i++) {
			typeTabs[i].setSelected(i == type);
		}
		// Only the adapter changes here and no search is made; onClick searches next for tab
		// clicks. initData calls this too, so the screen opens on the task adapter without a
		// request.
		resultList.setAdapter(type == REPORTS ? reportAdapter : type == TASKS ? taskAdapter : voteAdapter);
	}

	/** Asks for the current page of the current kind. */
	void search() {
		String keyword = input.getText().toString().trim();
		// An empty or blank keyword sends no request. The refresh indicator is stopped so a pull
		// does not stay spinning, and a hint is shown.
		if (TextUtils.isEmpty(keyword)) {
			resultList.stopRefresh();
			ToastUtils.show(this, R.string.oa_search_hint);
			return;
		}
		if (searchType == REPORTS) {
			new ReportListPresenter(new SearchReportCallback(this)).search(keyword, page);
		} else if (searchType == TASKS) {
			new TaskListPresenter(new SearchTaskCallback(this)).search(keyword, page);
		} else {
			new VoteListPresenter(new SearchVoteCallback(this)).search(keyword, page);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			// Back returns before the page reset. Only the other clicks, the search button and the
			// three tabs, start a new search from page 1.
			return;
		case R.id.search_type_report:
			selectType(REPORTS);
			break;
		case R.id.search_type_task:
			selectType(TASKS);
			break;
		case R.id.search_type_vote:
			selectType(VOTES);
			break;
		}
		page = 1;
		search();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		search();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Keeps page as it stands, unlike the pull-down.
		search();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		if (searchType == REPORTS) {
			// A row opens the screen for its kind: a log passes its id and type, a task its id,
			// and a vote the whole record as extra:bean. The position indexes the list of the
			// current kind.
			intent = new Intent(this, ReportActivity.class).putExtra("extra:id", reports.get(position).id)
					.putExtra("extra:type", reports.get(position).type);
		} else if (searchType == TASKS) {
			intent = new Intent(this, OATaskDetailsActivity.class).putExtra("extra:id", tasks.get(position).id);
		} else {
			intent = new Intent(this, OAVoteDetailsActivity.class).putExtra("extra:bean", votes.get(position));
		}
		startActivity(intent);
	}

	/** The results as text, a row each. */
	abstract static class ResultAdapter<T> extends BaseListAdapter<T> {
		ResultAdapter(Context context) {
			super(context);
		}

		abstract String text(T item);

		/**
		 * setDataSource belongs to BaseListAdapter; this wrapper lets callers hand in a list typed
		 * for the row kind.
		 */
		void setData(List<T> items) {
			setDataSource(items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = (TextView) (convertView != null ? convertView
					: inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
			// Recycled rows are reused as they are, and only their text changes.
			row.setText(text(getItem(position)));
			return row;
		}
	}
}

/*
 * Lists a group's files from GroupFileApi for the group id in the intent, and lets a long press
 * open a delete confirmation. Loads go through fileApi with the current type. onFilesLoaded
 * replaces the files list and rebuilds the rows together, so a row's position always matches its
 * entry in files. After a deletion or a tab tap the same type is loaded again; a failure only
 * shows the server's message.
 */
package com.app.dpw.group.activity;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.group.biz.GroupFileApi;
import com.app.dpw.group.entity.MyFileEntity;
import com.app.dpw.utils.CustomDialog;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * 社团文件: the group's files (type 0) or the member's own (type 1); a long press deletes one
 * after a confirmation.
 */
public class GroupMyFileActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener, GroupFileApi.Callback {
	/**
	 * Which list is loaded; it starts at 0, so the first load in initData is the group's files,
	 * and all_file_tv sets it back to 0.
	 */
	int type;
	GroupFileApi fileApi;
	GroupFileApi deleteApi;
	private ListView listView;
	private final List<MyFileEntity> files = new ArrayList<MyFileEntity>();

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.group_my_file_activity);
	}

	@Override
	protected void initViews() {
		new TitleBarBuilder(this).setTitle("社团文件").setLeftText(R.string.back).setLeftClickListener(this).build();
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemLongClickListener(this);
		findViewById(R.id.all_file_tv).setOnClickListener(this);
		findViewById(R.id.my_file_tv).setOnClickListener(new MyFileClickListener(this));
	}

	@Override
	protected void initData() {
		// Both apis share this group id and this activity as callback, so their answers all arrive
		// at onFilesLoaded, onFileDeleted and onFailure.
		String groupId = getIntent().getStringExtra("extra:group_id");
		fileApi = new GroupFileApi(groupId, this);
		deleteApi = new GroupFileApi(groupId, this);
		fileApi.load(type);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_tv:
			finish();
			break;
		case R.id.all_file_tv:
			type = 0;
			fileApi.load(type);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes files directly, which holds because files and the adapter's rows
		// are built from the same list in the same order.
		MyFileEntity file = files.get(position);
		new CustomDialog.AlertDialogBuilder(this).setMessage("确定删除" + file.name + "吗？")
				.setPositiveButton("删除", new MyFileDeleteListener(this, file))
				.setNegativeButton("取消", new DialogDismissListener(this)).create().show();
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	@Override
	public void onFilesLoaded(List<MyFileEntity> list) {
		files.clear();
		files.addAll(list);
		List<String> rows = new ArrayList<String>();
		for (MyFileEntity file : list) {
			// A null nickname shows as nothing: name "a.doc" with no nickname gives "a.doc  ".
			rows.add(file.name + "  " + (file.nickname == null ? "" : file.nickname));
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		// The empty-state layout shows only when the loaded list has no files.
		findViewById(R.id.no_data_layout).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFileDeleted(String fileId) {
		ToastUtils.show(this, "删除成功");
		// Reloads the same type, so the deleted file's row goes away.
		fileApi.load(type);
	}

	@Override
	public void onFailure(String msg, int code) {
		ToastUtils.show(this, msg);
	}
}

/*
 * Browses the file tree below a root folder. The shown folder is kept in folder and its sorted
 * children in entries for the adapter. The selection lives in the static OASelectedFileBean: its
 * map, keyed by absolute path, and the total of the chosen bytes are reset on each start. Taps add
 * or remove files, and the adapter marks the chosen rows. show() is the one place that changes
 * folder, title and list. Back and the left title button both step up toward root before closing.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OASelectedFileBean;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.activity.BaseActivity;
import com.app.library.adapter.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;

/**
 * The phone's files, from the folder in extra "path" (the shared storage by default): a tap opens
 * a folder, back goes up. Started for a result (extra "result" names the result's key), a tap
 * chooses or drops a file and "完成" returns the chosen files as an ArrayList of File; otherwise a
 * tap opens the file.
 */
public class OAFileHomeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Top of the browsing; back never goes above it.
	 */
	private File root;
	/**
	 * The folder on screen. It is always root or a folder reached by descending from root, so its
	 * parent exists whenever back steps up.
	 */
	private File folder;
	private String resultKey;
	private final ArrayList<File> entries = new ArrayList<File>();
	private FileAdapter adapter;
	private TitleBarBuilder titleBar;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_file_home_activity);
	}

	@Override
	protected void initViews() {
		ListView list = (ListView) findViewById(R.id.file_list);
		adapter = new FileAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		list.setEmptyView(findViewById(R.id.file_empty_tv));
	}

	@Override
	protected void initData() {
		String path = getIntent().getStringExtra("path");
		root = new File(path != null ? path : Environment.getExternalStorageDirectory().getAbsolutePath());
		resultKey = getIntent().getStringExtra("result");
		// A LinkedHashMap keeps files in the order chosen, which becomes the order of the returned
		// list.
		OASelectedFileBean.files = new LinkedHashMap<String, File>();
		OASelectedFileBean.size = 0;
		titleBar = new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this);
		if (resultKey != null) {
			titleBar.setRightText(R.string.finish).setRightClickListener(this);
		}
		show(root);
	}

	private void show(File dir) {
		folder = dir;
		// Root shows the fixed title; subfolders show their own name.
		titleBar.setTitle(dir.equals(root) ? getString(R.string.oa_file) : dir.getName());
		entries.clear();
		File[] files = dir.listFiles();
		// listFiles gives null for a folder it cannot read. The list then empties and the empty
		// view shows.
		if (files != null) {
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File a, File b) {
					// Folders come before files, then names sort ignoring case. For example,
					// b.txt, folder Z and A.txt sort as Z, A.txt, b.txt.
					if (a.isDirectory() != b.isDirectory()) {
						return a.isDirectory() ? -1 : 1;
					}
					return a.getName().compareToIgnoreCase(b.getName());
				}
			});
			entries.addAll(Arrays.asList(files));
		}
		adapter.setDataSource(entries);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = entries.get(position);
		if (file.isDirectory()) {
			show(file);
		} else if (resultKey == null) {
			startActivity(new Intent(Intent.ACTION_VIEW, CropPhotoHelper.contentUri(this, file))
					.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
		} else if (OASelectedFileBean.files.remove(file.getAbsolutePath()) != null) {
			OASelectedFileBean.size -= file.length();
			adapter.notifyDataSetChanged();
		} else {
			OASelectedFileBean.files.put(file.getAbsolutePath(), file);
			OASelectedFileBean.size += file.length();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.right_tv) {
			Intent data = new Intent();
			// The right button only gets a listener when resultKey is set, so the key is present
			// here. The list is a new ArrayList of the map's values.
			data.putExtra(resultKey, new ArrayList<File>(OASelectedFileBean.files.values()));
			setResult(RESULT_OK, data);
			finish();
		} else {
			// The left button acts like back, stepping up a folder instead of closing at once.
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		if (folder.equals(root)) {
			finish();
		} else {
			show(folder.getParentFile());
		}
	}

	private class FileAdapter extends BaseListAdapter<File> {
		FileAdapter() {
			super(OAFileHomeActivity.this);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.oa_list_item, parent, false);
			}
			File file = getItem(position);
			((TextView) convertView.findViewById(R.id.item_title)).setText(file.getName());
			String sub;
			if (file.isDirectory()) {
				sub = getString(R.string.oa_folder);
			} else if (OASelectedFileBean.files.containsKey(file.getAbsolutePath())) {
				// Sizes are whole kilobytes by integer division: 2500 bytes shows 2K, and anything
				// under 1024 bytes shows 0K.
				sub = getString(R.string.oa_file_chosen, file.length() / 1024 + "K");
			} else {
				sub = file.length() / 1024 + "K";
			}
			((TextView) convertView.findViewById(R.id.item_sub)).setText(sub);
			((TextView) convertView.findViewById(R.id.item_content)).setText(null);
			return convertView;
		}
	}
}

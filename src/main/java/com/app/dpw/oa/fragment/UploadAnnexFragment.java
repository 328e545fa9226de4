/*
 * Collects up to 20 uploaded attachments. openFilePicker starts OAFileHomeActivity at the external
 * storage root. onActivityResult keeps only as many chosen files as there are free slots and hands
 * their paths to AnnexUploader. showAnnexes then appends the returned attachments to annexes,
 * which the adapter shows in a six-column grid that does not scroll. getAnnexes lets the host read
 * the collected list.
 */
package com.app.dpw.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.dpw.R;
import com.app.dpw.oa.adapter.AnnexAdapter;
import com.app.dpw.oa.activity.OAFileHomeActivity;
import com.app.dpw.oa.presenter.AnnexUploader;
import com.app.dpw.oa.bean.OAAnnexBean;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.KeyboardUtils;
import com.app.library.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:附件上传
 */
public class UploadAnnexFragment extends BaseFragment implements AnnexAdapter.AnnexAdapterCallback, AnnexUploader.AnnexUploadCallback {

    private View rootView;

    /**
     * Attachments already uploaded, shared with the adapter; openFilePicker, onActivityResult and
     * showAnnexes each hold it at 20 or fewer.
     */
    private ArrayList<OAAnnexBean> annexes;

    public static UploadAnnexFragment newInstance() {
        return new UploadAnnexFragment();
    }

    public ArrayList<OAAnnexBean> getAnnexes() {
        // Gives an empty list instead of null if onCreate has not run yet; otherwise it returns
        // the live list, so callers see later additions.
        return annexes == null ? new ArrayList<OAAnnexBean>() : annexes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        annexes = new ArrayList<>();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_add_picture, container, false);
        }
        return rootView;
    }

    private RecyclerView recyclerView;

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.picture_recycler_view);
    }

    private AnnexAdapter adapter;
    private AnnexUploader presenter;

    @Override
    protected void initData() {
        // Replaces the list made in onCreate with a new empty one, which the adapter then shares.
        annexes = new ArrayList<>();

        adapter = new AnnexAdapter();

        // Six columns, and UploadAnnexLayoutManager turns off vertical scrolling.
        recyclerView.setLayoutManager(new UploadAnnexLayoutManager(this, getActivity(), 6));

        recyclerView.setAdapter(adapter);

        adapter.setData(this.annexes);
        adapter.setCallback(this);

        presenter = new AnnexUploader(this);
    }

    @Override
    public void openFilePicker() {
        // At 20 or more attachments only a toast is shown; a null list skips the check and opens
        // the picker.
        if (null != annexes && annexes.size() >= 20) {
            ToastUtils.show(getActivity(), "最多只能上传20个附件");
        } else {
            KeyboardUtils.hideKeyboard(getActivity());
            Intent intent = new Intent(getActivity(), OAFileHomeActivity.class);
            intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath());
            // The extras give the starting folder and the key "files" under which the picker
            // returns its selection; request code 0x102 is matched in onActivityResult.
            intent.putExtra("request", 0x102);
            intent.putExtra("result", "files");
            startActivityForResult(intent, 0x102);
        }
    }

    @Override
    public void removeAnnex(int position) {
        // position must be a valid index into annexes; the adapter is then given the same list
        // again so it redraws.
        annexes.remove(position);
        adapter.setData(annexes);
    }

    @Override
    public void showAnnexes(List<OAAnnexBean> annexes) {
        hideLoading();
        // Each returned attachment is added only while fewer than 20 are held: with 18 held and 5
        // returned, 2 are added and 3 dropped. A null or empty result still refreshes the adapter.
        if (annexes != null && annexes.size() > 0) {
            for (OAAnnexBean annex : annexes) {
                if (this.annexes.size() < 20) {
                    this.annexes.add(annex);
                }
            }
        }
        adapter.setData(this.annexes);
    }

    @Override
    public void onUploadError(String errorMessage, int errorCode) {
        hideLoading();
        ToastUtils.show(getActivity(), errorMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed picker results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x102:
                    @SuppressWarnings("unchecked")
                    ArrayList<File> selectedFiles = (ArrayList<File>) data.getSerializableExtra("files");
                    List<String> newAnnexes = new ArrayList<>();

                    // left is the number of free slots; with 17 held and 5 files chosen, left is
                    // 3, and since each file is compared with the count kept so far, only the
                    // first 3 paths are kept.
                    int left = 20 - annexes.size();
                    for (File file : selectedFiles) {
                        if (left > newAnnexes.size()) {
                            newAnnexes.add(file.getAbsolutePath());
                        }
                    }

                    // The upload is sent even if no path was kept; the loading indicator stays
                    // until showAnnexes or onUploadError hides it.
                    presenter.upload(newAnnexes, "file");
                    showLoading();
                    break;
                default:
                    break;
            }
        }
    }
}

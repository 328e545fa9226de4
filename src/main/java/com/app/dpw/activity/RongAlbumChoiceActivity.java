/*
 * Loads one album's photos through AlbumPhotoApi, starting with page 1 in initData, and
 * RongAlbumChoiceCallback gets each reply. Every request sends page as it stands; within this
 * class page only changes when a pull resets it to 1. A pull also empties photoList before asking
 * again, while reaching the last row asks for the current page. Rows show time and URL, and a tap
 * opens RongPictureActivity with the photo's URL.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.dpw.R;
import com.app.dpw.api.AlbumPhotoApi;
import com.app.dpw.bean.AlbumPhoto;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;

/** An album's photos (extra:album_id), a page at a time as the last one comes into view; pull to load them again. A tap shows the photo. */
public class RongAlbumChoiceActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener {
    PullToRefreshListView photoListView;
    /**
     * Page number sent with every request, starting at 1.
     */
    int page = 1;
    final List<AlbumPhoto> photoList = new ArrayList<AlbumPhoto>();
    TextRowAdapter<AlbumPhoto> photoAdapter;
    private AlbumPhotoApi photoApi;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_album_choice_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(getIntent().getStringExtra("extra:album_name"));
        photoAdapter = new TextRowAdapter<AlbumPhoto>(this) {
            @Override
            String text(AlbumPhoto photo) {
                return photo.time + " " + photo.url;
            }
        };
        photoListView = (PullToRefreshListView) findViewById(R.id.photo_lv);
        photoListView.setAdapter(photoAdapter);
        photoListView.setOnRefreshListener(this);
        photoListView.setOnLastItemVisibleListener(this);
        photoListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        photoApi = new AlbumPhotoApi(new RongAlbumChoiceCallback(this));
        photoApi.request(getIntent().getStringExtra("extra:album_id"), page);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> view) {
        page = 1;
        // Emptied before the new reply arrives, so until then photoList holds nothing for taps to
        // index.
        photoList.clear();
        photoApi.request(getIntent().getStringExtra("extra:album_id"), page);
    }

    @Override
    public void onLastItemVisible() {
        // Asks for page without changing it, so if nothing has moved page since the last request
        // the same page is asked for again.
        photoApi.request(getIntent().getStringExtra("extra:album_id"), page);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tap position indexes photoList directly.
        startActivity(new Intent(this, RongPictureActivity.class).putExtra("extra:url", photoList.get(position).url));
    }
}

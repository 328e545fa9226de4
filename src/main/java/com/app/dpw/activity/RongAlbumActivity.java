/*
 * Asks AlbumInfoApi once, in initData, for the albums of the member in the intent and shows their
 * names in a grid through TextRowAdapter. RongAlbumCallback gets the reply; refreshView shows the
 * grid and hides the no-data text. A tap looks the album up in albumList by position and passes
 * its id and name to RongAlbumChoiceActivity.
 */
package com.app.dpw.activity;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.app.dpw.R;
import com.app.dpw.api.AlbumInfoApi;
import com.app.dpw.bean.AlbumInfo;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;

/** A member's albums (extra:member_id); a tap opens the album's photos. */
public class RongAlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    final List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
    TextRowAdapter<AlbumInfo> albumAdapter;
    GridView albumGrid;

    @Override
    protected void initContentView(Bundle savedInstanceState, String action) {
        setContentView(R.layout.rong_album_activity);
    }

    @Override
    protected void initViews() {
        new TitleBarBuilder(this).setTitle(R.string.album);
        albumAdapter = new TextRowAdapter<AlbumInfo>(this) {
            @Override
            String text(AlbumInfo album) {
                return album.name;
            }
        };
        albumGrid = (GridView) findViewById(R.id.album_gv);
        albumGrid.setAdapter(albumAdapter);
        albumGrid.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        new AlbumInfoApi(new RongAlbumCallback(this)).request(getIntent().getStringExtra("extra:member_id"));
    }

    void refreshView() {
        // Nothing here hides the grid again or brings back no_data_tv.
        albumGrid.setVisibility(View.VISIBLE);
        findViewById(R.id.no_data_tv).setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes albumList directly, so albumList must hold the same albums in the
        // same order as the grid shows them.
        AlbumInfo album = albumList.get(position);
        startActivity(new Intent(this, RongAlbumChoiceActivity.class).putExtra("extra:album_id", album.id)
                .putExtra("extra:album_name", album.name));
    }
}

/*
 * Shows one vote with its tally and voters, and lets a user who has not voted yet go and vote.
 * VoteDetailsBiz loads the vote by the id in the passed bean. onVoteLoaded counts how often each
 * option was picked, lists the voters' nicknames, and hides the vote button if the signed-in user
 * has voted. showVote fills the shared header and is also called by OAVoteDetailsActivity. The
 * button opens OAVoteDetailsActivity under 256; on RESULT_OK this screen sets its own RESULT_OK
 * and loads the vote again. onVoted is empty because this screen never casts a vote.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.bean.OAVoteListBean;
import com.app.dpw.oa.biz.VoteDetailsBiz;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ImageLoaderHelper;
import com.app.library.utils.ToastUtils;

/**
 * A vote of the lists (extra:bean): its text, cover, each option with the votes it has, and who
 * voted; until the user has voted, a button opens the vote. Once the user has voted here, the
 * screen returns RESULT_OK.
 */
public class OAVoteManageDetailsActivity extends BaseActivity implements View.OnClickListener,
		VoteDetailsBiz.VoteDetailsCallback {
	private OAVoteListBean vote;
	private VoteDetailsBiz detailsBiz;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_vote_details_activity);
	}

	@Override
	protected void initViews() {
		findViewById(R.id.vote_go_btn).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_vote_details);
		vote = getIntent().getParcelableExtra("extra:bean");
		detailsBiz = new VoteDetailsBiz(this);
		detailsBiz.load(vote.id);
	}

	@Override
	public void onVoteLoaded(OAVoteListBean loaded) {
		vote = loaded;
		showVote(this, vote);
		// One slot per option, indexed by the zero-based positions stored in each record's options
		// string.
		int[] counts = new int[vote.options.size()];
		StringBuilder voters = new StringBuilder();
		boolean voted = false;
		for (OAVoteListBean.Record record : vote.vote_record) {
			// With three options, records "0,2" and "2" give counts [1, 0, 2]. Each position must
			// parse as a number below options.size().
			for (String position : TextUtils.split(record.options, ",")) {
				counts[Integer.parseInt(position)]++;
			}
			// Nicknames are joined with "、", so two voters read "A、B".
			voters.append(voters.length() > 0 ? "、" : "").append(record.nickname);
			// The |= keeps it true once the signed-in user matches any record.
			voted |= AccountManager.getInstance().getUserId().equals(record.member_id);
		}
		LinearLayout options = (LinearLayout) findViewById(R.id.vote_options);
		options.removeAllViews();
		for (int i = 0; i < counts.length; i++) {
			TextView row = (TextView) getLayoutInflater().inflate(R.layout.oa_vote_option_row, options, false);
			row.setText(getString(R.string.oa_vote_result, vote.options.get(i).option, counts[i]));
			options.addView(row);
		}
		((TextView) findViewById(R.id.vote_voters)).setText(getString(R.string.oa_vote_voters, voters.toString()));
		// The button is hidden once the user has voted, so a member votes once from here.
		findViewById(R.id.vote_go_btn).setVisibility(voted ? View.GONE : View.VISIBLE);
	}

	/** Fills the text, the line about who released it, and the cover of the vote's screens. */
	static void showVote(BaseActivity activity, OAVoteListBean vote) {
		((TextView) activity.findViewById(R.id.vote_content)).setText(vote.content);
		((TextView) activity.findViewById(R.id.vote_info)).setText(activity.getString("1".equals(vote.type)
				? R.string.oa_vote_multi : R.string.oa_vote_radio) + "  " + vote.nickname + "  " + vote.time);
		ImageView cover = (ImageView) activity.findViewById(R.id.vote_cover);
		// The cover is shown only when there is an image URL; otherwise it keeps its layout
		// visibility.
		if (!TextUtils.isEmpty(vote.image)) {
			cover.setVisibility(View.VISIBLE);
			new ImageLoaderHelper(activity).display(vote.image, cover, null, true, true);
		}
	}

	@Override
	public void onVoted() {
	}

	@Override
	public void onError(String msg, int code) {
		ToastUtils.show(this, msg);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.vote_go_btn) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("extra:bean", vote);
			startForResult(OAVoteDetailsActivity.class, bundle, 256);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 256 && resultCode == RESULT_OK) {
			// Passes the vote on to the screen that opened this one, so that screen can refresh
			// its lists.
			setResult(RESULT_OK);
			detailsBiz.load(vote.id);
		}
	}
}

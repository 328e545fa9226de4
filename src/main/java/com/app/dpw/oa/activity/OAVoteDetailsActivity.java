/*
 * Loads one vote by the id in the passed bean and lets the user cast a choice. VoteDetailsBiz
 * loads the vote, and onVoteLoaded fills the header through OAVoteManageDetailsActivity.showVote.
 * onVoteLoaded then works out whether the user has voted and rebuilds one choice view per option.
 * Pressing the title's right button joins the checked positions and passes them to
 * detailsBiz.vote. The reply arrives in onVoted, which finishes with RESULT_OK, or in onError,
 * which shows a toast.
 */
package com.app.dpw.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.dpw.R;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.oa.bean.OAVoteListBean;
import com.app.dpw.oa.biz.VoteDetailsBiz;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;

/**
 * Casting a vote (extra:bean): one option of a radio vote, or any of a multi vote; "投票" sends
 * the choice and returns RESULT_OK. A member votes once.
 */
public class OAVoteDetailsActivity extends BaseActivity implements View.OnClickListener,
		VoteDetailsBiz.VoteDetailsCallback {
	KeyboardHelper keyboardHelper;
	private OAVoteListBean vote;
	private VoteDetailsBiz detailsBiz;
	private RadioGroup choices;
	/**
	 * Stays false until the vote loads, and gates both the choice views and the submit button.
	 */
	private boolean voted;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_vote_details_activity);
	}

	@Override
	protected void initViews() {
		choices = (RadioGroup) findViewById(R.id.vote_options);
		findViewById(R.id.vote_root).setOnTouchListener(new VoteDetailsTouchListener(this));
	}

	@Override
	protected void initData() {
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_vote)
				.setRightText(R.string.oa_vote_submit).setRightClickListener(this);
		keyboardHelper = new KeyboardHelper(this);
		vote = getIntent().getParcelableExtra("extra:bean");
		detailsBiz = new VoteDetailsBiz(this);
		detailsBiz.load(vote.id);
	}

	@Override
	public void onVoteLoaded(OAVoteListBean loaded) {
		vote = loaded;
		OAVoteManageDetailsActivity.showVote(this, vote);
		for (OAVoteListBean.Record record : vote.vote_record) {
			// The |= keeps it true once any record matches the signed-in user, so later records
			// cannot reset it.
			voted |= AccountManager.getInstance().getUserId().equals(record.member_id);
		}
		choices.removeAllViews();
		for (int i = 0; i < vote.options.size(); i++) {
			// Type "1" gets checkboxes, so several options can be chosen. Any other type gets
			// radio buttons, which the RadioGroup limits to one checked.
			CompoundButton choice = "1".equals(vote.type) ? new CheckBox(this) : new RadioButton(this);
			// Ids are position + 1, but submit reads positions by child index, not by id.
			choice.setId(i + 1);
			choice.setText(vote.options.get(i).option);
			choice.setEnabled(!voted);
			choices.addView(choice);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.right_tv) {
			finish();
			return;
		}
		// A bean without options gives nothing to choose from, so the press does nothing.
		if (vote.options == null) {
			return;
		}
		if (voted) {
			ToastUtils.show(this, "您已投过票");
			return;
		}
		StringBuilder chosen = new StringBuilder();
		for (int i = 0; i < choices.getChildCount(); i++) {
			if (((CompoundButton) choices.getChildAt(i)).isChecked()) {
				// Positions are zero-based child indexes joined with commas: checking the first
				// and third of three options sends "0,2". OAVoteManageDetailsActivity reads this
				// same format as indexes into its counts.
				chosen.append(chosen.length() > 0 ? "," : "").append(i);
			}
		}
		if (chosen.length() == 0) {
			ToastUtils.show(this, "请选择投票项");
			return;
		}
		// The outcome comes back through onVoted or onError.
		detailsBiz.vote(vote.id, chosen.toString());
	}

	@Override
	public void onVoted() {
		ToastUtils.show(this, "投票成功");
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onError(String msg, int code) {
		ToastUtils.show(this, msg);
	}
}

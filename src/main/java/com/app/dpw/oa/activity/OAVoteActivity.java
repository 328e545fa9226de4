/*
 * Shows the company's votes in two lists that share one container, and lets the user switch
 * between them or release a new vote. Both list fragments are added once in initData, with the
 * voted list hidden. Switching tabs then only hides one fragment and shows the other, so neither
 * list is rebuilt. voteType holds the open tab: onClick sets 0 and VoteCheckedTabListener sets 1,
 * and both then call updateVoteType. A release that comes back with RESULT_OK under request 256,
 * or a callback from the not-voted fragment, calls refresh, which reloads both lists.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.oa.fragment.OAVoteCheckFragment;
import com.app.dpw.oa.fragment.OAVoteUnCheckFragment;
import com.app.dpw.oa.util.KeyboardHelper;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseFragmentActivity;

/**
 * The company's votes in two tabs: type 0, those the user has not voted in yet, and type 1,
 * those they have; the title bar's button releases a new vote.
 */
public class OAVoteActivity extends BaseFragmentActivity implements View.OnClickListener,
		OAVoteUnCheckFragment.VoteUnCheckCallback {
	/**
	 * Starts at 0 by field default, so the screen opens on the not-voted tab. It is
	 * package-private because VoteCheckedTabListener writes it.
	 */
	int voteType;
	KeyboardHelper keyboardHelper;
	private TextView unCheckTab;
	private TextView checkTab;
	private OAVoteUnCheckFragment unCheckFragment;
	private OAVoteCheckFragment checkFragment;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.oa_vote_activity);
	}

	@Override
	protected void initViews() {
		unCheckTab = (TextView) findViewById(R.id.vote_tab_uncheck);
		checkTab = (TextView) findViewById(R.id.vote_tab_check);
		unCheckTab.setOnClickListener(this);
		checkTab.setOnClickListener(new VoteCheckedTabListener(this));
		findViewById(R.id.vote_root).setOnTouchListener(new VoteTouchListener(this));
	}

	@Override
	protected void initData() {
		new TitleBarBuilder(this).setLeftText(R.string.back).setLeftClickListener(this).setTitle(R.string.oa_vote)
				.setRightText(R.string.oa_vote_release).setRightClickListener(this);
		keyboardHelper = new KeyboardHelper(this);
		unCheckFragment = OAVoteUnCheckFragment.newInstance();
		checkFragment = OAVoteCheckFragment.newInstance();
		// Both fragments must be attached before updateVoteType runs, because it hides and shows
		// both by reference.
		getSupportFragmentManager().beginTransaction().add(R.id.vote_container, unCheckFragment)
				.add(R.id.vote_container, checkFragment).hide(checkFragment).commit();
		updateVoteType(voteType);
	}

	/** Shows the tab of the type: 0 not voted yet, 1 voted. */
	void updateVoteType(int type) {
		// A type other than 0 or 1 selects neither tab, but the else branch still shows the
		// not-voted list.
		unCheckTab.setSelected(type == 0);
		checkTab.setSelected(type == 1);
		if (type == 1) {
			getSupportFragmentManager().beginTransaction().hide(unCheckFragment).show(checkFragment).commit();
		} else {
			getSupportFragmentManager().beginTransaction().hide(checkFragment).show(unCheckFragment).commit();
		}
	}

	/** Both lists load again, as a vote moves from one to the other. */
	@Override
	public void refresh() {
		unCheckFragment.reload();
		checkFragment.reload();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vote_tab_uncheck:
			voteType = 0;
			updateVoteType(voteType);
			break;
		case R.id.right_tv:
			// Request code 256 is the one onActivityResult checks.
			startForResult(VoteReleaseActivity.class, 256);
			break;
		default:
			// Every other click that reaches this listener ends up here, such as the title's back
			// text, and closes the screen.
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled release leaves the lists as they are; only a finished one reloads them.
		if (requestCode == 256 && resultCode == RESULT_OK) {
			refresh();
		}
	}
}

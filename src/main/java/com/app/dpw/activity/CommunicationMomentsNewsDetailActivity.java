/*
 * Shows one moment in detail, fetched by the moment id and member id from the intent extras and
 * bound to views in showNewsDetail. The bound bean becomes newsDetail, which the video tap, image
 * taps, the like/comment/reward popup and comment sending all read. Comment, reply and delete
 * actions follow the feed screen's pattern: the target is stored in a field (replay,
 * deleteMomentId), a confirm dialog or submit button reads it, and canSend blocks a second send.
 * Requests and their callbacks are created in initData.
 */
package com.app.dpw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.dpw.bean.Replay;
import com.app.dpw.adapter.MomentsImageAdapter;
import com.app.dpw.adapter.MomentsLikeAdapter;
import com.app.dpw.adapter.MomentsReplyAdapter;
import com.app.dpw.request.CommentSendRequest;
import com.app.dpw.request.LikeRequest;
import com.app.dpw.request.NewsDetailRequest;
import com.app.dpw.request.ReplyRequest;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.utils.CustomDialog.AlertDialogBuilder;
import com.app.dpw.utils.TextViewUtils;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.widget.CommunicationGridView;
import com.app.dpw.widget.GridColumnCalculator;
import com.app.dpw.widget.moments.CustomMomentsReplyListView;
import com.app.dpw.widget.moments.RoundCornerImageView;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ScreenUtils;
import com.app.library.utils.ToastUtils;
import com.bumptech.glide.Glide;

/**
 * Receives reply and delete events from MomentsReplyAdapter through NewsDetailCallback.
 */
public class CommunicationMomentsNewsDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, MomentsReplyAdapter.NewsDetailCallback {


    private RoundCornerImageView mHeadImg;
    private CommunicationGridView mGridView;
    private ImageButton mMoreBtn;
    private TextView mName;
    private TextView mLocation;
    private TextView mFans;
    private TextView mDele;
    private TextView mTime;
    TextView mContent;
    TextView mMoreContent;
    private RelativeLayout mVedioLayout;
    private ImageView mVedioImg;
    private View mGoodReplyLayout;
    private MomentsReplyAdapter replyAdapter;
    private MomentsImageAdapter imageAdapter;
    String momentsId = null;
    String memberId = null;

    CommunicationGridView likesList;
    NewsDetailRequest newsDetailRequest;
    MomentsNewsDetailsBean newsDetail;
    MomentsLikeAdapter likesAdapter;
    /**
     * Filled from measuring the popup content in showPopupWindow and used to offset it from the
     * anchor.
     */
    private int popupWidth = 0;
    private int popupHeight = 0;
    PopupWindow popupWindow;

    LikeRequest deleteCommentRequest;
    ReplyRequest deleteMomentRequest;

    RelativeLayout commentLayout;
    Replay replay;
    String deleteMomentId;
    boolean canSend = true;
    EditText commentInput;
    InputMethodManager inputMethodManager;


    private CustomMomentsReplyListView mReplyListView;

    @Override
    protected void initContentView(Bundle savedInstanceState, String intentAction) {
        setContentView(R.layout.communication_moment_detial_activity);
        // The title bar's left image gets this activity as its click listener, so a back tap
        // reaches onClick.
        new TitleBarBuilder(this)
                .setLeftImage(R.drawable.nearby_back_ic)
                .setLeftClickListener(this).setTitle("详情").build();
    }

    @Override
    protected void initViews() {

        mGridView = (CommunicationGridView) findViewById(R.id.gridView);
        mContent = (TextView) findViewById(R.id.content);
        mMoreBtn = (ImageButton) findViewById(R.id.more_ibtn);
        mHeadImg = (RoundCornerImageView) findViewById(R.id.head_iv);
        mName = (TextView) findViewById(R.id.name_tv);
        mFans = (TextView) findViewById(R.id.fans_tv);
        mDele = (TextView) findViewById(R.id.dele_tv);
        mLocation = (TextView) findViewById(R.id.location_tv);
        mTime = (TextView) findViewById(R.id.publish_time);
        likesList = (CommunicationGridView) findViewById(R.id.likes_gridView);
        mGoodReplyLayout = findViewById(R.id.good_reply_layout);
        mReplyListView = (CustomMomentsReplyListView) findViewById(R.id.list_view);
        mMoreContent = (TextView) findViewById(R.id.more);
        mVedioLayout = (RelativeLayout) findViewById(R.id.vedio_layout);
        mVedioImg = (ImageView) findViewById(R.id.vedio_iv);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        commentInput = (EditText) findViewById(R.id.group_discuss);

        // The columns for the likes grid come from the screen width, the dp_40 offset and a
        // horizontal spacing of 20; stretch mode then widens the columns to fill the row.
        int space = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        int horizontalSpacing = 20;
        GridColumnCalculator gridColumnCalculator = GridColumnCalculator.calculate(ScreenUtils.getInstance().getScreenWidth(), space, horizontalSpacing);
        likesList.setNumColumns(gridColumnCalculator.columns);
        likesList.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
    }

    @Override
    protected void initData() {

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        momentsId = intent.getStringExtra("extra:moments_detail_id");
        memberId = intent.getStringExtra("extra:moments_detail_member_id");
        newsDetailRequest = new NewsDetailRequest(new MomentsNewsDetailCallback(this));
        // Fetches only when both extras are present and non-empty; otherwise no request is made
        // and newsDetail stays unset.
        if (momentsId != null && !momentsId.isEmpty() && memberId != null && !memberId.isEmpty()) {
            newsDetailRequest.request(memberId, momentsId);
        }

        deleteCommentRequest = new LikeRequest(new DeleteNewsContentCallback(this));
        deleteMomentRequest = new ReplyRequest(new DeleteMomentsFinishCallback(this));

        commentInput.setOnEditorActionListener(new NewsEditorActionListener(this));

    }

    void showNewsDetail(MomentsNewsDetailsBean bean) {
        newsDetail = bean;
        // Fresh adapters are made on each bind, so data from an earlier bind is not reused.
        imageAdapter = new MomentsImageAdapter(this);
        likesAdapter = new MomentsLikeAdapter(this);
        replyAdapter = new MomentsReplyAdapter(this, this, bean);

        if (bean != null) {
            if (TextUtils.isEmpty(bean.getContent())) {
                mContent.setVisibility(View.GONE);
                mContent.setText("");
            } else {
                mContent.setVisibility(View.VISIBLE);
                mContent.setText(bean.getContent());
            }


            // A global layout listener runs once the text has been laid out, when measurements of
            // mContent are available; a new one is added on every bind.
            mContent.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LineCountLayoutListener(this));

            mMoreContent.setOnClickListener(new ExpandTextClickListener(this));

            mHeadImg.setOnClickListener(this);

            Glide.with(this).load(bean.getAvatar())
                    .placeholder(R.drawable.com_default_head_ic)
                    .error(R.drawable.com_default_head_ic).into(mHeadImg);

            mName.setText(TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());

            if (TextUtils.isEmpty(bean.getLocation())) {
                mLocation.setVisibility(View.GONE);
            } else {
                mLocation.setVisibility(View.VISIBLE);
                mLocation.setText(bean.getLocation());
            }
            // The delete action is shown only when the moment's member_id equals the logged-in
            // user's member_id; a null member_id hides it.
            if (bean.getMember_id() != null && bean.getMember_id().equals(AccountManager.getInstance().getUserInfo().member_id)) {
                mDele.setVisibility(View.VISIBLE);
                mDele.setOnClickListener(new NewsDetailDeleteClickListener(this, bean));
            } else {
                mDele.setVisibility(View.GONE);
            }
            mTime.setText(TextUtils.isEmpty(bean.getTime()) ? "" : bean.getTime());

            // A non-empty movie_pic takes priority: the image grid is hidden and cleared even if
            // the bean also has images, and the video thumbnail is shown instead.
            if (!TextUtils.isEmpty(bean.getMovie_pic())) {
                mGridView.setVisibility(View.GONE);
                mGridView.setAdapter(null);
                imageAdapter.setDataSource(null);
                mVedioLayout.setVisibility(View.VISIBLE);
                mVedioLayout.setOnClickListener(this);
                mVedioImg.setImageResource(R.drawable.icon_exppicture);
                Glide.with(this).load(bean.getMovie_pic())
                        .placeholder(R.drawable.com_default_head_ic)
                        .error(R.drawable.com_default_head_ic).into(mVedioImg);

            } else {
                mVedioLayout.setVisibility(View.GONE);
                if (!ListUtils.isEmpty(bean.getImages())) {
                    mGridView.setVisibility(View.VISIBLE);
                    imageAdapter.setDataSource(bean.getImages());
                    mGridView.setAdapter(imageAdapter);
                    mGridView.setOnItemClickListener(this);
                } else {
                    mGridView.setVisibility(View.GONE);
                    mGridView.setAdapter(null);
                    imageAdapter.setDataSource(null);
                }
            }

            mFans.setOnClickListener(new NotOpenClickListener(this));

            mMoreBtn.setOnClickListener(new NewsDetailPopupClickListener(this));
            // With no likes the adapter still gets set with a null source, and both the grid and
            // its good_like_ll container are hidden.
            if (ListUtils.isEmpty(bean.getLikes())) {
                likesAdapter.setDataSource(null);
                likesList.setAdapter(likesAdapter);
                likesList.setVisibility(View.GONE);
                findViewById(R.id.good_like_ll).setVisibility(View.GONE);

            } else {
                findViewById(R.id.good_like_ll).setVisibility(View.VISIBLE);
                likesList.setVisibility(View.VISIBLE);
                likesList.setAdapter(likesAdapter);
                likesAdapter.setDataSource(bean.getLikes());
            }

            // The reply adapter is attached only when replies exist; otherwise the list and its
            // replay_moments_ll container are hidden.
            if (!ListUtils.isEmpty(bean.getReply())) {
                mReplyListView.setAdapter(replyAdapter);
                replyAdapter.setDataSource(bean.getReply());
                mReplyListView.setVisibility(View.VISIBLE);
                findViewById(R.id.replay_moments_ll).setVisibility(View.VISIBLE);
            } else {
                mReplyListView.setVisibility(View.GONE);
                findViewById(R.id.replay_moments_ll).setVisibility(View.GONE);

            }

        } else {
            // A null bean clears the text fields, shows the fallback image in the avatar and binds
            // the new, empty image adapter.
            mContent.setText("");
            mHeadImg.setImageResource(R.drawable.icon_exppicture);
            mName.setText("");
            mLocation.setText("");
            mTime.setText("");
            mGridView.setAdapter(imageAdapter);
            mMoreContent.setVisibility(View.GONE);
            likesList.setVisibility(View.GONE);
            findViewById(R.id.replay_moments_ll).setVisibility(View.GONE);
        }
    }

    boolean likeEnabled = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vedio_layout:
                Intent intent = new Intent(this, RongVedioPlayActivity.class);
                // Uses newsDetail from the last bind; the video tap listener is attached only on
                // the movie_pic branch of showNewsDetail.
                intent.putExtra("path", newsDetail.getMovie());
                intent.putExtra("extra:thumbnail", newsDetail.getMovie_pic());
                startActivity(intent);
                break;

            // left_iv is the id the back tap arrives with from the title bar built in
            // initContentView.
            case R.id.left_iv:
                finish();
                break;
        }
    }


    @Override
    public void onReply(MomentsNewsDetailsBean newsDetail, Replay replay) {
        // Unlike the feed screen, the submit target is taken from the stored newsDetail, not from
        // this argument.
        this.replay = replay;
        commentLayout.setVisibility(View.VISIBLE);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();

        String content = "";
        if (replay != null) {
            content = "回复：" + replay.nickname;
        } else {
            content = "";
        }

        TextViewUtils.setHint(commentInput, content, 14);

        // Each call replaces the submit listener on the same button.
        findViewById(R.id.group_discuss_submit).setOnClickListener(new NewsCommentSubmitClickListener(this));
    }


    @Override
    public void onDeleteReply(Replay replay) {
        // This also overwrites the replay field that submitComment reads, so a later submit
        // follows whichever of onReply or onDeleteReply ran last.
        this.replay = replay;
        AlertDialogBuilder mBuilder;
        mBuilder = new AlertDialogBuilder(this)
                .setMessage("确定要删除该条评论吗？");
        mBuilder.setPositiveButton(R.string.yes, new DeleteNewsCommentListener(this));
        mBuilder.setNegativeButton(R.string.cancel,
                new DismissNewsDialogListener(this));
        mBuilder.create().show();
    }

    public void onDeleteMoments(String id) {
        // Stored for the confirm listener, like the feed screen's onDeleteMoments.
        deleteMomentId = id;
        AlertDialogBuilder mBuilder;
        mBuilder = new AlertDialogBuilder(
                this).setMessage("确定要删除该条朋友圈吗？");
        mBuilder.setPositiveButton(R.string.yes, new DeleteNewsListener(this));
        mBuilder.setNegativeButton(R.string.cancel, new CancelNewsDialogListener(this));
        mBuilder.create().show();
    }

    final void submitComment() {
        // A null replay posts a comment on the moment; otherwise the post goes out as a reply to
        // replay.member_id.
        if (replay == null) {
            sendComment();
        } else {
            sendReply();
        }
    }

    private void sendReply() {
        if (commentInput.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请输入内容");
        } else {
            // canSend stays false after the first send until something sets it back, which
            // blocks double taps.
            if (canSend) {
                canSend = false;
                CommentSendRequest request = new CommentSendRequest(
                        new NewsReplySendCallback(this));
                // The reply sends the replied-to member id, while sendComment sends "". Both post
                // to newsDetail.getMid().
                request.send(newsDetail.getMid(), commentInput.getText()
                                .toString(), replay.member_id);

            }
        }
    }

    // 回复改朋友圈
    private void sendComment() {
        // The empty check uses trimmed text, but the untrimmed text is what gets sent.
        if (commentInput.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请输入内容");
        } else {
            if (canSend) {
                canSend = false;
                CommentSendRequest request = new CommentSendRequest(
                        new NewsCommentSendCallback(this));
                request.send(newsDetail.getMid(), commentInput.getText()
                                .toString(), "");

            }
        }
    }


    // 点赞、评论、打赏弹窗
    void showPopupWindow(View parent) {
        // A tap while the popup shows closes it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View item =
                inflater.inflate(R.layout.communication_moment_item_good, null, false);
        popupWindow = new PopupWindow(item, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Giving the popup a background lets setOutsideTouchable dismiss it on a touch outside.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // measure
        item.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        popupWidth = item.getMeasuredWidth();
        popupHeight = item.getMeasuredHeight();

        View contentView = popupWindow.getContentView();

        TextView zhan = (TextView) contentView.findViewById(R.id.like_tv);
        TextView comment = (TextView) contentView.findViewById(R.id.comment_tv);
        TextView reward = (TextView) contentView.findViewById(R.id.reward_tv);
        reward.setOnClickListener(new FeatureNotOpenClickListener(this));
        comment.setOnClickListener(new ToggleInputClickListener(this));

        // The like label reflects the bound state: "1" shows the cancel text, any other value
        // shows the like text.
        if (newsDetail.getLiked().equals("1")) {
            zhan.setText("取消");
        } else {
            zhan.setText("赞");
        }

        zhan.setOnClickListener(new LikeToggleClickListener(this, zhan));

        int height = parent.getHeight();
        // Moves the popup left by its own width so that it ends at the anchor's left edge, and
        // centers it vertically on the anchor; for example, an anchor of height 40 and a popup of
        // height 60 give a y offset of -50, so the popup spans from 10 above the anchor's top to
        // 10 below its bottom.
        popupWindow.showAsDropDown(parent, -popupWidth, -(height + popupHeight) / 2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes every image URL and the tapped position to the pager, so it can open on the
        // tapped image and page through the rest.
        if (newsDetail.getImages() != null && newsDetail.getImages().size() > 0) {
            String[] urllist = new String[newsDetail.getImages().size()];
            for (int i = 0; i < newsDetail.getImages().size(); i++) {
                urllist[i] = newsDetail.getImages().get(i).getImg();
            }

            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putExtra("image_urls", urllist);
            intent.putExtra("image_index", position);
            startActivity(intent);
        }

    }


}

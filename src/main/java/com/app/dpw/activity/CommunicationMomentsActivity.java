/*
 * Shows the moments feed: cached feed data fills the list first, then the first page is requested
 * and the list reloads on pull-to-refresh, on reaching the last item, on some action events and
 * after certain activity results. The adapter calls back here for replies, comment deletes and
 * moment deletes; each stores its target in a field (replay, momentDetail, deleteMomentId) that a
 * confirm dialog or the submit button then reads. The request objects and their callbacks are
 * built once in initData and reused. The header supports picking, cropping and uploading a cover
 * image through onActivityResult. Comments are sent from the bottom input bar, which onReply shows
 * and the publish dialog hides.
 */
package com.app.dpw.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.app.App;
import com.app.dpw.bean.Member;
import com.app.dpw.bean.Moments;
import com.app.dpw.bean.RemindMsg;
import com.app.dpw.bean.Replay;
import com.app.dpw.adapter.MomentsItemAdapter;
import com.app.dpw.adapter.MomentsListAdapter;
import com.app.dpw.request.CommentSendRequest;
import com.app.dpw.request.CoverUploadRequest;
import com.app.dpw.request.LikeRequest;
import com.app.dpw.request.MomentsDeleteRequest;
import com.app.dpw.request.MomentsListRequest;
import com.app.dpw.request.ReplyRequest;
import com.app.dpw.common.PhotoChoiceDialog;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.utils.CustomDialog.AlertDialogBuilder;
import com.app.dpw.utils.TextViewUtils;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.dpw.widget.CommunicationMomentsList;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ListUtils;
import com.app.library.utils.PhotoSaveUtils;
import com.app.library.utils.ToastUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationMomentsActivity extends BaseActivity implements View.OnClickListener,
        MomentsItemAdapter.MomentsListCallback,
        CommunicationMomentsList.MomentsListListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    CoverUploadRequest coverUploadRequest;
    MomentsDeleteRequest coverAlbumRequest;
    LikeRequest deleteCommentRequest;
    ReplyRequest deleteMomentRequest;
    String deleteMomentId;
    MomentsListAdapter momentsAdapter;
    CommunicationMomentsList momentsListView;
    EditText commentInput;
    RelativeLayout commentLayout;
    private MomentsListRequest mRequest;
    Replay replay;
    private Moments momentDetail;
    InputMethodManager inputMethodManager;
    List<Moments> momentsList;
    boolean noMoreData;
    int page = 0;
    boolean canSend = true;
    private boolean firstLoad = false;
    private ImageView mBtnBack;
    private ImageView publishButton;
    private TextView communic_userName;
    private TextView commu_title_tv;

    /**
     * Field initializers run during construction, before initContentView, so this listener already
     * exists when initViews attaches it.
     */
    AbsListView.OnScrollListener scrollListener = new MomentsScrollListener(this);

    /**
     * Passed to CropPhotoHelper.handleCropResult when a result with request code 69 arrives in
     * onActivityResult.
     */
    CropPhotoHelper.CropCallback cropCallback = new CoverCropCallback(this);


    @Override
    protected void initContentView(Bundle savedInstanceState, String intentAction) {
        // initViews looks views up in this layout, so this must run before it.
        setContentView(R.layout.communication_moments_activity);

    }

    @Override
    protected void initViews() {
        commu_title_tv = (TextView) findViewById(R.id.txt_title);
        commu_title_tv.setText("娱乐圈");
        commu_title_tv.setTextColor(0xff000000);
        mBtnBack = (ImageView) findViewById(R.id.img_back);
        mBtnBack.setVisibility(View.VISIBLE);
        mBtnBack.setImageResource(R.drawable.back_btn);
        mBtnBack.setOnClickListener(this);
        publishButton = (ImageView) findViewById(R.id.img_right);
        publishButton.setImageResource(R.drawable.communic_icon_camera_black);
        publishButton.setOnClickListener(this);
        publishButton.setVisibility(View.VISIBLE);
        commentInput = (EditText) findViewById(R.id.group_discuss);
        findViewById(R.id.title_layout).setBackgroundResource(R.color.white);
        momentsListView = (CommunicationMomentsList) findViewById(R.id.list_view);
        momentsListView.setOnScrollListener(scrollListener);
        commentLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
    }

    @Override
    protected void initData() {

        momentsList = new ArrayList<Moments>();

        // Keeps the keyboard hidden on entry; onReply later focuses the input explicitly.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The adapter is kept across calls, so a repeat initData only refreshes it instead of
        // attaching a second one.
        if (momentsAdapter == null) {
            momentsAdapter = new MomentsListAdapter(this, this, false);
            momentsListView.setAdapter(momentsAdapter);
        } else {
            momentsAdapter.notifyDataSetChanged();
        }

        momentsListView.setOnClickHeadView(this);
        momentsListView.setOnRefreshListener(this);
        momentsListView.setOnLastItemVisibleListener(this);
        // A single list request is reused by every reload path; its callback receives each page
        // result.
        mRequest = new MomentsListRequest(new MomentsLoadCallback(this));
        // Set just before loadCache so that loadCache also fires the first network request after
        // showing the cache.
        firstLoad = true;
        loadCache();
        coverUploadRequest = new CoverUploadRequest(new AlbumSelectCallback(this));
        coverAlbumRequest = new MomentsDeleteRequest(new CoverSetCallback(this));
        deleteCommentRequest = new LikeRequest(new DeleteContentCallback(this));
        deleteMomentRequest = new ReplyRequest(new DeleteMomentsCallback(this));
        commentInput.setOnEditorActionListener(new MomentsCommentEditorActionListener(this));
    }

    // 先显示缓存的朋友圈数据，首次进入时再请求第一页
    private void loadCache() {
        JSONObject json = null;
        List<Moments> cacheList = new ArrayList<Moments>();
        Member member = new Member();
        RemindMsg remindMsg = new RemindMsg();
        String result = App.getInstance().getDataManager()
                .getMomentsCache(AccountManager.getInstance().getUserId());
        Gson gson = new Gson();

        if (result != null && !result.isEmpty())
            try {
                json = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        if (json != null) {
            cacheList = gson.fromJson(json.optString("moment"),
                    new MomentsListTypeToken(this).getType());
            member = gson.fromJson(json.optString("member"), Member.class);
            remindMsg = gson.fromJson(json.optString("reply"), RemindMsg.class);
            // An empty cached list marks noMoreData, which makes onLastItemVisible show a toast
            // instead of requesting, until a refresh clears it.
            if (ListUtils.isEmpty(cacheList)) {
                noMoreData = true;
            } else {
                momentsList.addAll(cacheList);
                noMoreData = false;
            }

            // The same momentsList instance goes to both the list view and the adapter, so later
            // clear() calls act on the list they were given.
            momentsListView.setMomentsList(momentsList);
            momentsAdapter.setDataSource(momentsList);

            if (member != null) {
                momentsListView.setMemberInfo(this, member);
            }

            if (remindMsg != null) {
                momentsListView.setRemindIsShow(remindMsg);
            }
        }
        // firstLoad turns true only in initData and is cleared here, so each initData triggers one
        // request of the current page.
        if (firstLoad) {
            firstLoad = false;
            mRequest.request(page);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                showPublishDialog();
                break;
        }
    }

    public void showPublishDialog() {
        // A full-screen translucent dialog holds the publish choices; each option's listener gets
        // the dialog so it can dismiss it.
        final Dialog mDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        View view = getLayoutInflater().inflate(R.layout.person_photo_dialog, null);
        TextView mLocalPhone = (TextView) view.findViewById(R.id.local_phone);
        mLocalPhone.setText("图文");
        TextView mTakePhone = (TextView) view.findViewById(R.id.take_phone);
        mTakePhone.setText("小视频");
        LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        titleLayout.setVisibility(View.GONE);
        // Hides the comment bar so it does not stay open behind the publish choices.
        commentLayout.setVisibility(View.GONE);
        view.findViewById(R.id.take_phone).setOnClickListener(
                new RecordActivityClickListener(this, mDialog));

        view.findViewById(R.id.local_phone).setOnClickListener(new ReleaseMomentsClickListener(this, mDialog));
        view.findViewById(R.id.take_phone_cancel).setOnClickListener(new DismissDialogClickListener(this, mDialog));

        mDialog.setContentView(view);
        mDialog.show();
    }

    @Override
    public void onDeleteReply(Replay replay) {
        // The reply is kept in the shared replay field for the confirm listener; the same field
        // decides in submitComment whether a later send goes out as a reply.
        this.replay = replay;
        AlertDialogBuilder mBuilder;
        mBuilder = new AlertDialogBuilder(this)
                .setMessage("确定要删除该条评论吗？");
        mBuilder.setPositiveButton(R.string.yes, new ReplyDeleteConfirmListener(this));
        mBuilder.setNegativeButton(R.string.cancel,
                new CancelReplyDeleteListener(this));
        mBuilder.create().show();
    }

    @Override
    public void onReply(Moments moments, Replay replay) {
        this.momentDetail = moments;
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

        // The submit listener is attached again on every onReply call, replacing the previous one.
        findViewById(R.id.group_discuss_submit).setOnClickListener(new MomentsCommentSubmitClickListener(this));
    }


    /**
     * Dispatches on whichever call last set replay (onReply or onDeleteReply): null sends a plain
     * comment, otherwise a reply to replay.member_id.
     */
    final void submitComment() {
        if (replay == null) {
            sendComment();
        } else {
            sendReply();
        }
    }

    private void sendReply() {
        // Only the trimmed text is checked for emptiness, while the untrimmed text is sent; for
        // example "  " shows a toast, but " hi " is sent as " hi ".
        if (commentInput.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请输入内容");
        } else {
            // canSend is cleared before the request and stays false until something sets it
            // back, so repeat taps send nothing.
            if (canSend) {
                canSend = false;
                CommentSendRequest request = new CommentSendRequest(
                        new CommentSendCallback(this));
                // Relies on momentDetail having been set by onReply before submit.
                request.send(momentDetail.mid, commentInput.getText()
                                .toString(), replay.member_id);

            }

        }
    }

    private void sendComment() {
        if (commentInput.getText().toString().trim().equals("")) {
            ToastUtils.show(this, "请输入内容");
        } else {
            if (canSend) {
                canSend = false;
                CommentSendRequest request = new CommentSendRequest(
                        new MomentsCommentSendCallback(this));
                // A plain comment passes an empty target member id, where sendReply passes
                // replay.member_id.
                request.send(momentDetail.mid, commentInput.getText()
                                .toString(), "");

            }

        }
    }

    @Override
    public void onLastItemVisible() {
        // Requests whatever page holds; nothing in this file changes page from 0 except resetting
        // it.
        if (!noMoreData) {
            mRequest.request(page);
        } else {
            ToastUtils.show(this, "已加载全部，没有更多数据");
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clears noMoreData so that paging works again after a list that had reported the end.
        noMoreData = false;
        page = 0;
        if (!ListUtils.isEmpty(momentsList)) {
            momentsList.clear();
        }
        mRequest.request(page);
    }

    @Override
    public void onHeadClick() {
        // Tapping the header opens the photo choice dialog, whose result comes back through
        // onActivityResult.
        new PhotoChoiceDialog(this).showDialog(false, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only RESULT_OK and a crop's error are handled; any other result code is ignored.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        // Request code 0 carries a picked image URI, which is sent for cropping at
                        // 360 by 360.
                        CropPhotoHelper.startCrop(data.getData(), this, 360, 360);
                        break;
                    case 1:
                        // Request code 1 reads the cropped file at CropPhotoHelper.cameraPhotoPath and
                        // saves it again as "moments_bg.png".
                        File tempFile = new File(CropPhotoHelper.cameraPhotoPath);
                        Bitmap bitmap = BitmapFactory
                                .decodeFile(CropPhotoHelper.cameraPhotoPath);
                        List<String> imagePaths = new ArrayList<String>();
                        imagePaths
                                .add(PhotoSaveUtils.saveBitmap(this,
                                        bitmap, 0, null,
                                        "moments_bg.png", true));
                        // The header shows the new image right away, before the upload finishes.
                        // The loading dialog stays up until hideLoading is called.
                        momentsListView.setHeadBg(bitmap);
                        // Uploads the saved path under the "moment_cover" key; this runs only if
                        // the save call returned a path to add.
                        coverUploadRequest.upload(imagePaths, "moment_cover");
                        showLoading();
                        break;
                    case 69:
                        CropPhotoHelper.handleCropResult(data, this,
                                cropCallback);
                        break;
                    case 104:
                        // Request code 104 reloads from page 0 by reusing the pull-to-refresh
                        // path, passing the list view as the refresh source.
                        onRefresh(momentsListView);
                        break;
                    default:
                        break;
                }
                break;
            // A failed crop comes back with the result code 96.
            case 96:
                CropPhotoHelper.handleCropError(data, this);
                break;
        }
    }

    @Override
    public void onDeleteMoments(String id) {
        // The id waits in deleteMomentId until the confirm listener reads it.
        deleteMomentId = id;
        AlertDialogBuilder mBuilder;
        mBuilder = new AlertDialogBuilder(
                this).setMessage("确定要删除该条朋友圈吗？");
        mBuilder.setPositiveButton(R.string.yes, new ConfirmDeleteListener(this));
        mBuilder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
        mBuilder.create().show();
    }

    @Override
    protected void onActionEvent(int actionType) {
        // Action types 54, 65 and 72 all reload from page 0 like onRefresh, except that noMoreData
        // keeps its value here.
        switch (actionType) {
            case 54:
                page = 0;
                if (!ListUtils.isEmpty(momentsList)) {
                    momentsList.clear();
                }
                mRequest.request(page);
                break;
            case 65:
            case 72:
                page = 0;
                if (!ListUtils.isEmpty(momentsList)) {
                    momentsList.clear();
                }
                mRequest.request(page);
                break;

        }
    }
}

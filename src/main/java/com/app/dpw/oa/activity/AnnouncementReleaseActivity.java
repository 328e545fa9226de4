/*
 * Composes a new announcement from a title field, a content field, pictures, attachments and a
 * receiver picker. Pictures come from UploadPictureFragment, attachments from UploadAnnexFragment,
 * and receivers from one OAAddAvatarFragment, all attached in initData. The right title text
 * requires a non-blank title and content and joins the selected receiver ids into one
 * comma-separated string. It then sends everything to AnnouncementReleasePresenter.publish. On
 * success it shows a toast, returns RESULT_OK and closes.
 */
package com.app.dpw.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.app.dpw.R;
import com.app.dpw.oa.bean.OAAnnexBean;
import com.app.dpw.oa.bean.OAMemberListBean;
import com.app.dpw.oa.fragment.OAAddAvatarFragment;
import com.app.dpw.oa.fragment.UploadAnnexFragment;
import com.app.dpw.oa.fragment.UploadPictureFragment;
import com.app.dpw.oa.presenter.AnnouncementReleasePresenter;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.ToastUtils;

import java.util.ArrayList;

/**
 * @des 发布公告
 */
public class AnnouncementReleaseActivity extends BaseFragmentActivity implements View.OnClickListener, AnnouncementReleasePresenter.AnnouncementReleaseView {
    private EditText titleEdit; //公告标题
    private EditText contentEdit; //公告内容
    private UploadPictureFragment pictureFragment; //上传图片
    private UploadAnnexFragment annexFragment; //上传附件
    private AnnouncementReleasePresenter presenter;
    /**
     * Indexed in the order the fragments are added; index 0 is the receiver picker that onClick
     * reads.
     */
    private ArrayList<OAAddAvatarFragment> receiverFragments;


    @Override
    protected void initContentView(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.oa_announcement_release_activity);
        new TitleBarBuilder(this)
                .setLeftText(R.string.back)
                .setLeftClickListener(this)
                .setTitle(R.string.new_announcement)
                .setRightText(R.string.publish)
                .setRightClickListener(this)
                .build();
    }

    @Override
    protected void initViews() {
        titleEdit = (EditText) findViewById(R.id.announcement_et_title);
        contentEdit = (EditText) findViewById(R.id.announcement_et_content);
    }

    @Override
    protected void initData() {
        //添加照片选择Fragment
        pictureFragment = UploadPictureFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.announcement_add_picture, pictureFragment).commit();
        // Pictures taken with the camera are kept uncropped.
        pictureFragment.setCropAfterCapture(false);

        //添加附件 Fragment
        annexFragment = UploadAnnexFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.announcement_add_annex, annexFragment).commit();

        receiverFragments = new ArrayList<>();

        //接收者
        addReceiverFragment(0, R.id.range_receiver, R.string.receiver, false);

        presenter = new AnnouncementReleasePresenter(this);
    }

    /**
     * 添加选择框
     *
     * @param index
     * @param containerId
     * @param titleRes
     */
    private void addReceiverFragment(int index, int containerId, int titleRes, boolean isSelf) {
        // index must equal the current size of receiverFragments, because the fragment just
        // appended is read back by that index.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("extra:title", getString(titleRes));
        // isSelf goes under the "extra:radio" key, while "extra:is_self" is always false here.
        bundle.putBoolean("extra:radio", isSelf);
        bundle.putBoolean("extra:is_self", false);
        receiverFragments.add(OAAddAvatarFragment.newInstance(bundle));
        transaction.add(containerId, receiverFragments.get(index));
        transaction.commit();
    }

    /**
     * 通过人员对应的Fragment中的数据
     */
    private String getSelectedIds(int index) {
        ArrayList<OAMemberListBean> beans = receiverFragments.get(index).getSelectedMembers();

        // Stays null when nothing is selected, so publish then gets a null receiver id.
        String ids = null;
        if (beans != null && beans.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < beans.size(); i++) {
                OAMemberListBean bean = beans.get(i);
                sb.append(bean.id).append(",");
            }
            sb.substring(0, sb.length() - 1);
            ids = sb.toString().trim();
            // Cuts the trailing comma: members 5 and 9 build "5,9," and end as "5,9".
            ids = ids.substring(0, sb.length() - 1);
        }
        return ids;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_tv:
                String title = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.show(this, R.string.please_enter_a_title);
                    return;
                }
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(this, R.string.please_enter_the_content);
                    return;
                }
                String receiverId = getSelectedIds(0);
                ArrayList<String> pictures = pictureFragment.getPictures();
                ArrayList<OAAnnexBean> annexes = annexFragment.getAnnexes();
                // The third argument is always null from this screen, and receiverId may be null
                // when no receiver was picked.
                presenter.publish(title, content, null, receiverId, pictures, annexes);
                break;
        }
    }

    @Override
    public void onPublishSuccess() {
        ToastUtils.show(AnnouncementReleaseActivity.this, "发布成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String message, int code) {
        // Concatenating with "" turns a null message into the text "null".
        ToastUtils.show(AnnouncementReleaseActivity.this, "" + message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}

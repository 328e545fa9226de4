/*
 * Drives the moments screens end to end under Robolectric against a local server that serve starts
 * from a seed of two members, each test signing in by phone number before opening activities.
 * Tests build state through the UI or by calling request classes directly (publish, comment,
 * like), then poll with await until the activity's fields show the server's answer. Several tests
 * point the dpw.server system property at an unreachable address to drive the failure paths.
 * Dialogs are answered through the latest dialog ShadowDialog reports, so confirm and
 * closeDeletedNotice must run right after the action that shows them.
 */
package com.app.dpw.activity;

import static com.app.dpw.FlowTests.await;
import static com.app.dpw.FlowTests.serve;
import static com.app.dpw.FlowTests.signIn;
import static com.app.dpw.FlowTests.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.dpw.FlowTests.MediaProvider;
import com.app.dpw.R;
import com.app.dpw.ServerTest;
import com.app.dpw.bean.Moments;
import com.app.dpw.bean.MomentsNewsDetailsBean;
import com.app.dpw.manager.AccountManager;
import com.app.dpw.request.CommentSendRequest;
import com.app.dpw.request.LikeRequest2;
import com.app.dpw.request.ReleaseMomentsRequest;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.dpw.widget.release_moment.LocalAlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The moments through the server's stand-in: feed, publishing, comments, likes, messages, cover, video. */
@RunWith(RobolectricTestRunner.class)
public class MomentsFlowTest extends ServerTest {
	/**
	 * Phone numbers of the two seeded members; startServer builds the seed from these constants
	 * and signIn takes the same strings, so a test logs in as whichever seed entry carries the
	 * number.
	 */
	static final String WANG = "13900000001";
	static final String LI = "13900000002";


	/**
	 * Runs before each test, so every test starts from a fresh seed file in the temporary folder
	 * holding only the two members, both with password pw, and no moments.
	 */
	@Before
	public void startServer() throws Exception {
		server = serve(folder.newFile("seed.json"), "{\"member\":[{\"phone\":\"" + WANG + "\",\"password\":\"pw\",\"nickname\":\"老王\"},"
				+ "{\"phone\":\"" + LI + "\",\"password\":\"pw\",\"nickname\":\"小李\"}]}");
	}

	@Test
	public void publishesWithAPhotoFromTheAlbumAndPagesTheFeed() throws Exception {
		signIn(WANG);
		final CommunicationMomentsActivity feed = Robolectric.setupActivity(CommunicationMomentsActivity.class);
		// The seed has no moments, so the first load ends with noMoreData set rather than page
		// advanced; waiting here keeps that load from landing after the steps below.
		await(() -> feed.noMoreData);
		feed.findViewById(R.id.img_right).performClick();
		// The add button opens a chooser dialog whose local_phone entry starts the text-and-photo
		// release screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.local_phone).performClick();
		CommunicationReleaseMomentsActivity release = started(shadowOf(feed).peekNextStartedActivity(), CommunicationReleaseMomentsActivity.class);
		// Submitting with empty content is refused at once with a toast, so no await is needed
		// before the assertion.
		release.findViewById(R.id.right_tv).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		// the phone's album holds one picture
		final File picture = png("photo.png");
		// Registers a media provider at the MediaStore authority that lists only this picture, so
		// the album screen has exactly one item, at position 0.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(picture));
		release.findViewById(R.id.add_photo_tv).performClick();
		// peek leaves the album intent queued, so the getNextStartedActivity call below can hand
		// the result back against that same intent.
		LocalAlbumActivity album = started(shadowOf(release).peekNextStartedActivity(), LocalAlbumActivity.class);
		TextView albumItem = new TextView(album);
		((android.widget.GridView) album.findViewById(R.id.album_gv)).performItemClick(albumItem, 0, 0);
		album.findViewById(R.id.right_tv).performClick();
		// Delivers RESULT_OK for the queued album intent to the release screen, as the album
		// closing would.
		shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivity(), Activity.RESULT_OK, null);
		((EditText) release.findViewById(R.id.content_et)).setText("第一条");
		release.findViewById(R.id.right_tv).performClick();
		// The post goes through asynchronously; the release screen finishes with RESULT_OK once it
		// has gone through.
		await(release::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
		// Calls the feed's result handler directly with request code 104, since no real activity
		// return happens here; the feed then reloads and the wait below expects the one new
		// moment.
		feed.onActivityResult(104, Activity.RESULT_OK, null);
		await(() -> feed.momentsList.size() == 1);
		Moments first = feed.momentsList.get(0);
		assertEquals("第一条", first.content);
		assertEquals("老王", first.nickname);
		// The image URL points into the server's files/ path, showing the picture was uploaded
		// rather than kept as a local path.
		assertTrue(first.images.get(0).getImg().startsWith(System.getProperty("dpw.server") + "files/"));

		// Ten more posts through the request class give eleven moments in all, one more than the
		// ten the refresh below leaves on page 1.
		for (int i = 2; i <= 11; i++) {
			publish("第" + i + "条");
		}
		feed.onRefresh(feed.momentsListView);
		// After a refresh the feed holds ten moments and page is 1; the newest post, number 11,
		// comes first.
		await(() -> feed.momentsList.size() == 10 && feed.page == 1);
		assertEquals("第11条", feed.momentsList.get(0).content);
		// The first scroll to the end loads the next page, adding the eleventh moment; the second
		// finds nothing more and sets noMoreData; the third only shows the all-loaded toast.
		feed.onLastItemVisible();
		await(() -> feed.momentsList.size() == 11);
		feed.onLastItemVisible();
		await(() -> feed.noMoreData);
		feed.onLastItemVisible();
		assertEquals("已加载全部，没有更多数据", ShadowToast.getTextOfLatestToast());

		// a new visit shows the first page that was kept before the server answers, then the answer in its place
		final CommunicationMomentsActivity again = Robolectric.setupActivity(CommunicationMomentsActivity.class);
		// Checked straight after setup with no await: the ten rows come from the first page kept
		// by the earlier visit, and the server's answer then replaces them with the same ten.
		assertEquals(10, again.momentsList.size());
		await(() -> again.page == 1);
		assertEquals(10, again.momentsList.size());
	}

	@Test
	public void commentsRepliesAndDeletesInTheFeed() throws Exception {
		signIn(WANG);
		// The author posts first, so the other member's comment turns into a new message for the
		// author.
		publish("早上好");
		signIn(LI);
		final CommunicationMomentsActivity feed = feed();
		// A null reply target comments on the moment itself and opens the comment bar.
		feed.onReply(feed.momentsList.get(0), null);
		assertEquals(View.VISIBLE, feed.commentLayout.getVisibility());
		feed.findViewById(R.id.group_discuss_submit).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		type(feed.commentInput, "好看");
		// Sends through the editor action rather than the submit button; success hides the comment
		// bar again.
		feed.commentInput.onEditorAction(6);
		await(() -> feed.momentsList.size() == 1 && feed.momentsList.get(0).reply.size() == 1);
		assertEquals(View.GONE, feed.commentLayout.getVisibility());

		signIn(WANG);
		final CommunicationMomentsActivity mine = feed();
		// The author sees one new message, produced by the other member's comment.
		assertEquals("1条新消息", ((TextView) mine.findViewById(R.id.remind_tv)).getText().toString());
		Moments moment = mine.momentsList.get(0);
		// Passing the existing reply as target makes the new one a reply to it, so reply_nickname
		// below names the member who wrote the first comment.
		mine.onReply(moment, moment.reply.get(0));
		type(mine.commentInput, "谢谢");
		mine.findViewById(R.id.group_discuss_submit).performClick();
		await(() -> mine.momentsList.size() == 1 && mine.momentsList.get(0).reply.size() == 2);
		assertEquals("小李", mine.momentsList.get(0).reply.get(1).reply_nickname);
		assertEquals("谢谢", mine.momentsList.get(0).reply.get(1).msg);

		// Deletion asks first; confirm presses the dialog's positive button, and the feed then
		// drops the second reply and keeps the first.
		mine.onDeleteReply(mine.momentsList.get(0).reply.get(1));
		confirm();
		await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		await(() -> mine.momentsList.size() == 1 && mine.momentsList.get(0).reply.size() == 1);
		// Deleting the whole moment empties the feed once the server confirms.
		mine.onDeleteMoments(mine.momentsList.get(0).mid);
		confirm();
		await(() -> "删除朋友圈成功".equals(ShadowToast.getTextOfLatestToast()) && mine.momentsList.isEmpty());

		// deleting what is gone already shows the server's refusal
		mine.deleteMomentRequest.request(moment.mid);
		await(() -> "没有这条记录".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void likesCommentsAndDeletesInTheDetail() throws Exception {
		signIn(WANG);
		publish("看日出");
		String mid = feed().momentsList.get(0).mid;
		signIn(LI);
		final CommunicationMomentsNewsDetailActivity detail = detail(mid);
		// The delete button is hidden when the viewer is not the moment's author.
		assertEquals(View.GONE, detail.findViewById(R.id.dele_tv).getVisibility());
		detail.findViewById(R.id.fans_tv).performClick();
		assertEquals("该功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());

		// The like label is read again after each press of the more button; it reads 赞 before
		// liking and 取消 after.
		detail.findViewById(R.id.more_ibtn).performClick();
		TextView like = (TextView) detail.popupWindow.getContentView().findViewById(R.id.like_tv);
		assertEquals("赞", like.getText().toString());
		like.performClick();
		// likeEnabled turns back on once the like request has been answered, and the likes list
		// then holds the one like.
		await(() -> detail.likeEnabled && detail.newsDetail.getLikes().size() == 1);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.good_like_ll).getVisibility());
		detail.findViewById(R.id.more_ibtn).performClick();
		like = (TextView) detail.popupWindow.getContentView().findViewById(R.id.like_tv);
		assertEquals("取消", like.getText().toString());
		like.performClick();
		await(() -> detail.likeEnabled && detail.newsDetail.getLikes().isEmpty());
		assertEquals(View.GONE, detail.findViewById(R.id.good_like_ll).getVisibility());

		detail.findViewById(R.id.more_ibtn).performClick();
		// The popup's comment entry opens the comment bar with no reply target.
		detail.popupWindow.getContentView().findViewById(R.id.comment_tv).performClick();
		type(detail.commentInput, "真美");
		detail.commentInput.onEditorAction(6);
		await(() -> detail.newsDetail.getReply() != null && detail.newsDetail.getReply().size() == 1);
		// Deleting a comment in the detail goes through the same confirm dialog as in the feed.
		detail.onDeleteReply(detail.newsDetail.getReply().get(0));
		confirm();
		await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && detail.newsDetail.getReply().isEmpty());

		signIn(WANG);
		final CommunicationMomentsNewsDetailActivity own = detail(mid);
		// The author sees the delete button; confirming deletes the moment and closes the detail.
		own.findViewById(R.id.dele_tv).performClick();
		confirm();
		await(own::isFinishing);
		assertEquals("删除朋友圈成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLikeOrUnlikeThatFailsIsTakenBack() throws Exception {
		signIn(WANG);
		publish("看海");
		final CommunicationMomentsNewsDetailActivity detail = detail(feed().momentsList.get(0).mid);
		// Keeps the working address so it can be put back after the failing tap.
		String address = System.getProperty("dpw.server");
		// With requests pointed at an unreachable address the like fails and the label is back to
		// 赞.
		System.setProperty("dpw.server", "http://127.0.0.1:1/");
		assertEquals("赞", tapLike(detail));
		System.setProperty("dpw.server", address);
		// With the server back the like succeeds and the label turns to 取消.
		assertEquals("取消", tapLike(detail));
		System.setProperty("dpw.server", "http://127.0.0.1:1/");
		// An unlike that fails leaves the label at 取消, so a failed unlike is taken back the same
		// way.
		assertEquals("取消", tapLike(detail));
	}

	@Test
	public void aCommentSentWithNoViewFocusedClosesTheInput() throws Exception {
		signIn(WANG);
		publish("晚安");
		// no view is told as focused, as when the input has given up the focus on its way out
		final CommunicationMomentsActivity feed = feed();
		feed.onReply(feed.momentsList.get(0), null);
		// setText rather than the type helper, so no view is reported as focused when the editor
		// action fires; the comment must still go through and the bar must close.
		feed.commentInput.setText("好梦");
		feed.commentInput.onEditorAction(6);
		await(() -> feed.momentsList.size() == 1 && feed.momentsList.get(0).reply.size() == 1);
		// The same unfocused path for a reply to the first comment, which brings the moment to two
		// replies.
		feed.onReply(feed.momentsList.get(0), feed.momentsList.get(0).reply.get(0));
		feed.commentInput.setText("你也是");
		feed.commentInput.onEditorAction(6);
		await(() -> feed.momentsList.size() == 1 && feed.momentsList.get(0).reply.size() == 2);
		assertEquals(View.GONE, feed.commentLayout.getVisibility());
		final CommunicationMomentsNewsDetailActivity detail = detail(feed.momentsList.get(0).mid);
		// The same unfocused send is checked in the detail, for a comment and then a reply to its
		// first entry.
		detail.onReply(detail.newsDetail, null);
		detail.commentInput.setText("明天见");
		detail.commentInput.onEditorAction(6);
		await(() -> detail.newsDetail.getReply().size() == 2);
		detail.onReply(detail.newsDetail, detail.newsDetail.getReply().get(0));
		detail.commentInput.setText("好");
		detail.commentInput.onEditorAction(6);
		await(() -> detail.newsDetail.getReply().size() == 3);
		assertEquals(View.GONE, detail.commentLayout.getVisibility());
	}

	@Test
	public void messagesShowWhatOthersDidAndAnotherMembersMoments() throws Exception {
		signIn(WANG);
		publish("新家");
		// The author's user id is read while signed in as the author and passed to the
		// other-member screen below.
		String wangId = AccountManager.getInstance().getUserId();
		final String mid = feed().momentsList.get(0).mid;
		signIn(LI);
		// One flag per request, set from the anonymous callbacks, which can only write into an
		// element of a final local array.
		final boolean[] done = {false, false};
		new CommentSendRequest(new CommentSendRequest.InputActionCallback() {
			public void onSuccess() {
				done[0] = true;
			}

			public void onFailure(String msg, int code) {
			}
		}).send(mid, "恭喜", "");
		await(() -> done[0]);
		new LikeRequest2(new LikeRequest2.Callback() {
			public void onSuccess() {
				done[1] = true;
			}

			public void onFailure(String msg, int code) {
			}
		}).request(mid);
		await(() -> done[1]);

		// another member's moments
		final CommunicationOtherMomentsActivity other = Robolectric.buildActivity(CommunicationOtherMomentsActivity.class,
				new Intent().putExtra("extra:member_id", wangId)).setup().get();
		await(() -> other.momentsList.size() == 1);
		assertEquals("老王", other.titleText.getText().toString());
		// The other member's one comment and one like add up to the two checked here.
		assertEquals(2, other.momentsList.get(0).reply.size() + other.momentsList.get(0).likes.size());

		signIn(WANG);
		final CommunicationMomentsNewsListActivity news = Robolectric.setupActivity(CommunicationMomentsNewsListActivity.class);
		// Both the comment and the like reach the author as messages; the newest, the like, comes
		// first.
		await(() -> news.adapter.getDataCount() == 2);
		MomentsNewsDetailsBean latest = news.adapter.getDataList().get(0);
		assertEquals("小李", latest.getNickname());
		assertEquals("赞了你", latest.getMsg());
		assertEquals("新家", latest.getContent());
		((View) ReflectionHelpers.getField(news, "earlierMsgView")).performClick();
		assertEquals(CommunicationMomentsNewsMoreListActivity.class.getName(),
				shadowOf(news).getNextStartedActivity().getComponent().getClassName());

		RecyclerView rows = news.newsRefreshView.getRefreshableView();
		// The list has no real window here, so it is measured and laid out at 480 by 800 by hand;
		// the long press below needs laid-out children to hit.
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 800);
		// A long press on the second row starts no screen but asks for confirmation; the delete
		// then shows the deleted-content notice closed below.
		longPress(rows, rows.getChildAt(1));
		assertNull(shadowOf(news).getNextStartedActivity());
		confirm();
		closeDeletedNotice();
		// shown once, the new messages are earlier ones: the list reloads empty and the feed counts none
		await(() -> news.adapter.getDataCount() == 0);
		// A freshly opened feed shows no remind count once the messages have been seen.
		assertEquals(View.GONE, feed().findViewById(R.id.remind_tv).getVisibility());

		final CommunicationMomentsNewsMoreListActivity earlier = Robolectric.setupActivity(CommunicationMomentsNewsMoreListActivity.class);
		// The earlier list holds one message, the comment.
		await(() -> earlier.adapter.getDataCount() == 1);
		assertEquals("恭喜", earlier.adapter.getDataList().get(0).getMsg());
		// The title's right button opens a popup, a private field read by reflection, whose
		// popup_take_phone entry clears the earlier messages, again followed by the deleted
		// notice.
		earlier.findViewById(R.id.right_tv).performClick();
		View sheet = ((android.widget.PopupWindow) ReflectionHelpers.getField(earlier, "popupWindow")).getContentView();
		sheet.findViewById(R.id.popup_take_phone).performClick();
		closeDeletedNotice();
		await(() -> earlier.adapter.getDataCount() == 0);

		// a comment and a reply sent while no view holds the focus, as in touch mode once the box is made unfocusable
		final CommunicationOtherMomentsActivity own = Robolectric.buildActivity(CommunicationOtherMomentsActivity.class,
				new Intent().putExtra("extra:member_id", wangId)).setup().get();
		await(() -> own.momentsList.size() == 1);
		// The author comments on their own moment; with the other member's comment that makes two
		// replies.
		own.onReply(own.momentsList.get(0), null);
		own.commentEdit.setText("谢谢");
		// submitComment is called directly with no view focused.
		own.submitComment();
		await(() -> own.momentsList.size() == 1 && own.momentsList.get(0).reply.size() == 2);
		own.onReply(own.momentsList.get(0), own.momentsList.get(0).reply.get(0));
		own.commentEdit.setText("再谢");
		own.submitComment();
		await(() -> own.momentsList.size() == 1 && own.momentsList.get(0).reply.size() == 3);
		assertEquals(View.GONE, own.commentLayout.getVisibility());
	}

	@Test
	public void changesTheCoverFromACrop() throws Exception {
		signIn(WANG);
		final CommunicationMomentsActivity feed = feed();
		// Request 69 with result code 96 makes the feed show the crop-failure toast.
		feed.onActivityResult(69, 96, null);
		assertEquals("图片裁剪失败", ShadowToast.getTextOfLatestToast());
		// Tapping the cover opens the chooser dialog for a new cover picture.
		feed.findViewById(R.id.cover_iv).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// the crop app has written its picture
		File crop = new File((String) ReflectionHelpers.getStaticField(CropPhotoHelper.class, "CROP_PATH"));
		// The crop directory may not exist yet in the test sandbox, so it is created before the
		// copy.
		crop.getParentFile().mkdirs();
		Files.copy(png("cover.png").toPath(), crop.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// An empty intent is enough, since the picture is taken from CROP_PATH.
		feed.onActivityResult(69, Activity.RESULT_OK, new Intent());
		await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		final String[] cover = {null};
		// Reads the cover back through a list request for page 0, whose callback also carries the
		// member; its cover URL must point into the server's files/ path with the album- prefix.
		new com.app.dpw.request.MomentsListRequest(new com.app.dpw.request.MomentsListRequest.Callback() {
			public void onSuccess(List<Moments> moments, com.app.dpw.bean.Member member, com.app.dpw.bean.RemindMsg remind, String json) {
				cover[0] = member.cover;
			}

			public void onFailure(String msg, int code) {
			}
		}).request(0);
		await(() -> cover[0] != null);
		assertTrue(cover[0].startsWith(System.getProperty("dpw.server") + "files/album-"));
	}

	@Test
	public void changesTheCoverFromTheCamera() throws Exception {
		signIn(WANG);
		CommunicationMomentsActivity feed = feed();
		feed.findViewById(R.id.cover_iv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.take_phone).performClick();
		// getNextStartedActivity removes the camera intent from the queue, and the same object is
		// handed to receiveResult below.
		Intent camera = shadowOf(feed).getNextStartedActivity();
		// the camera writes its picture through the content uri that it was handed
		try (OutputStream out = feed.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			Files.copy(png("photo.png").toPath(), out);
		}
		shadowOf(feed).receiveResult(camera, Activity.RESULT_OK, null);
		await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void recordsAShortVideoAndPublishesIt() throws Exception {
		signIn(WANG);
		RongRecordActivity record = Robolectric.setupActivity(RongRecordActivity.class);
		View button = record.findViewById(R.id.record_btn);
		button.performClick();
		assertTrue(record.recorder.isRecording());
		// drawFor with 0 seconds still draws one frame and advances 100 ms, too short for the
		// video to be kept.
		drawFor(record, 0);
		button.performClick();
		// Stopping leaves work on the main looper; idling runs it so the too-short toast and
		// hidden confirm bar can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, record.confirmView.getVisibility());

		button.performClick();
		// Thirty-one frames 100 ms apart, about 3.1 seconds, long enough for the confirm bar to
		// show.
		drawFor(record, 3);
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, record.confirmView.getVisibility());
		// the camera has written the video
		Files.write(record.recorder.getRecordFile().toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
		// Using the video finishes the recorder and starts the video release screen with the
		// video's URL in extra:url.
		record.findViewById(R.id.use_tv).performClick();
		await(record::isFinishing);
		Intent next = shadowOf(record).getNextStartedActivity();
		assertEquals(CommunicationReleaseMovieActivity.class.getName(), next.getComponent().getClassName());

		// The feed is opened before the video is posted, and the wait below shows it picks the new
		// moment up without a manual refresh.
		final CommunicationMomentsActivity feed = feed();
		CommunicationReleaseMovieActivity movie = Robolectric.buildActivity(CommunicationReleaseMovieActivity.class, next).setup().get();
		((EditText) movie.findViewById(R.id.content_et)).setText("小视频");
		movie.findViewById(R.id.right_tv).performClick();
		await(() -> feed.momentsList.size() == 1);
		// The moment's movie field equals the URL the recorder passed on.
		assertEquals(next.getStringExtra("extra:url"), feed.momentsList.get(0).movie);
	}

	@Test
	public void viewersShowPicturesAndHandOnVideos() {
		// image_index 1 starts on the second of two images, so the indicator reads 2/2; the URLs
		// cannot be reached, so no picture loads.
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, new Intent()
				.putExtra("image_urls", new String[] {"http://127.0.0.1:1/a.png", "http://127.0.0.1:1/b.png"})
				.putExtra("image_index", 1)).setup().get();
		assertEquals("2/2", pager.indicatorView.getText().toString());
		pager.viewPager.setCurrentItem(0);
		assertEquals("1/2", pager.indicatorView.getText().toString());
		// once the page has settled, a tap on the picture closes the viewer
		View screen = pager.getWindow().getDecorView();
		// Runs a second of main-looper time so paging has settled before the tap.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		// A down and an up 50 ms later at the screen's centre make a single tap.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
		assertTrue(pager.isFinishing());

		RongVedioPlayActivity player = Robolectric.buildActivity(RongVedioPlayActivity.class,
				new Intent().putExtra("path", "http://127.0.0.1:1/v.mp4")).setup().get();
		// buffering while the duration is not yet known (0)
		new VideoBufferListener(player).onBufferingUpdate(null, 10);
		// With the duration unknown the buffer percent is shown as the progress unchanged.
		assertEquals(10, player.progressBar.getProgress());
		// A playback error hands the video to another app through an intent of type video/mp4.
		shadowOf(player.videoView).getOnErrorListener().onError(null, 1, 0);
		Intent outside = shadowOf(player).getNextStartedActivity();
		assertEquals("video/mp4", outside.getType());
		// A touch down on touch_layout closes the player.
		player.findViewById(R.id.touch_layout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(player.isFinishing());

		// a second image is laid out at the same scale as the first
		com.app.dpw.widget.moments.ImgScrollView cover = new com.app.dpw.widget.moments.ImgScrollView(pager);
		cover.setImageView(new android.widget.ImageView(pager));
		// A 100 by 40 bitmap is set twice on the same view; index 0 of the matrix values is the x
		// scale, which must match both times within 0.001.
		Bitmap image = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
		float[] once = new float[9], twice = new float[9];
		cover.setImageBitmap(image);
		((android.graphics.Matrix) ReflectionHelpers.getField(cover, "drawMatrix")).getValues(once);
		cover.setImageBitmap(image);
		((android.graphics.Matrix) ReflectionHelpers.getField(cover, "drawMatrix")).getValues(twice);
		assertEquals(once[0], twice[0], 0.001f);
	}

	@Test
	public void aServerThatCannotBeReachedIsSaid() throws Exception {
		signIn(WANG);
		System.setProperty("dpw.server", "http://127.0.0.1:1/");
		// With the server unreachable the first load fails with the network toast and the list
		// stays empty.
		CommunicationMomentsActivity feed = Robolectric.setupActivity(CommunicationMomentsActivity.class);
		await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(feed.momentsList.isEmpty());
	}

	// ---- helpers ----

	private File png(String name) throws Exception {
		// Writes a 4 by 4 PNG into the test's temporary folder; newFile fails on a name already
		// used, so each test asks for each name once.
		File file = folder.newFile(name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The feed once its first page has come. */
	private static CommunicationMomentsActivity feed() throws Exception {
		final CommunicationMomentsActivity feed = Robolectric.setupActivity(CommunicationMomentsActivity.class);
		// An empty feed never advances page, so noMoreData also ends the wait.
		await(() -> feed.page > 0 || feed.noMoreData);
		return feed;
	}

	/** Taps 赞 or 取消 in the detail's popup and waits for the answer: the label that the popup then shows. */
	private static String tapLike(final CommunicationMomentsNewsDetailActivity detail) throws Exception {
		detail.findViewById(R.id.more_ibtn).performClick();
		detail.popupWindow.getContentView().findViewById(R.id.like_tv).performClick();
		// likeEnabled comes back only after the request is answered, so the label read below
		// reflects the server's answer or the undo after a failure.
		await(() -> detail.likeEnabled);
		detail.findViewById(R.id.more_ibtn).performClick();
		String label = ((TextView) detail.popupWindow.getContentView().findViewById(R.id.like_tv)).getText().toString();
		// Dismissed so the next tap starts from a closed popup.
		detail.popupWindow.dismiss();
		return label;
	}

	/**
	 * Opens the detail of a moment by mid, with member id extra 1, and waits until the detail has
	 * loaded.
	 */
	private static CommunicationMomentsNewsDetailActivity detail(String mid) throws Exception {
		final CommunicationMomentsNewsDetailActivity detail = Robolectric.buildActivity(CommunicationMomentsNewsDetailActivity.class,
				new Intent().putExtra("extra:moments_detail_id", mid).putExtra("extra:moments_detail_member_id", "1")).setup().get();
		await(() -> detail.newsDetail != null);
		return detail;
	}

	/**
	 * Posts a text-only moment as whoever is signed in, with an empty image list, and waits until
	 * the server accepts.
	 */
	private static void publish(String content) throws Exception {
		final boolean[] done = {false};
		new ReleaseMomentsRequest(new ReleaseMomentsRequest.Callback() {
			public void onSuccess() {
				done[0] = true;
			}

			public void onFailure(String msg, int code) {
			}
		}).release(content, java.util.Collections.<String>emptyList());
		await(() -> done[0]);
	}

	/** A person taps the field, once it shows, and types. */
	private static void type(EditText field, String text) {
		// Lets the comment bar finish showing before the field is focused.
		shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		field.requestFocus();
		// the host tells the activity which view holds the focus
		shadowOf((Activity) field.getContext()).setCurrentFocus(field);
		field.setText(text);
	}

	/** Closes the 该内容已删除 notice once it shows. */
	private static void closeDeletedNotice() throws Exception {
		await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& "该内容已删除".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	/**
	 * Presses the positive button of the latest dialog at once with no wait, so the dialog must
	 * already be showing when this runs.
	 */
	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Lets the seconds pass with the screen drawn, as the display does. */
	private static void drawFor(Activity activity, int seconds) {
		View root = activity.getWindow().getDecorView();
		// Runs seconds*10+1 steps of 100 ms, so 3 seconds gives 31 frames.
		for (int i = 0; i <= seconds * 10; i++) {
			// A bitmap needs at least 1 by 1 pixels, and before layout the decor view can be 0
			// wide, hence Math.max.
			root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * Presses the middle of a row, holds for a second of looper time so the long press fires, then
	 * lifts at the same point with the later uptime.
	 */
	private static void longPress(View list, View row) {
		long down = SystemClock.uptimeMillis();
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}

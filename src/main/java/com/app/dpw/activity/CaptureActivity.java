package com.app.dpw.activity;

import java.io.InputStream;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.app.dpw.api.CaptureApi;
import com.app.dpw.biz.CheckTicketBiz;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Scans a QR code. The camera is a device that is not here: the picture comes from the gallery.
 * A friend's code holds "member_id=" and the member's id, and opens the friend's or the
 * stranger's detail; any other code is a ticket to check.
 */
public class CaptureActivity extends BaseActivity {
	String memberId;
	private CheckTicketBiz ticketChecker;
	private CaptureApi friendChecker;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setTitle(com.app.dpw.R.string.main_capture);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		ticketChecker = new CheckTicketBiz(new CaptureCallback(this));
		friendChecker = new CaptureApi(new CaptureResultCallback(this));
		restartCapture();
	}

	void restartCapture() {
		startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			finish();
			return;
		}
		String text;
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
			text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		} catch (Exception e) {
			ToastUtils.show(this, "未识别到二维码");
			restartCapture();
			return;
		}
		int at = text.indexOf("member_id=");
		if (at >= 0) {
			memberId = text.substring(at + 10);
			friendChecker.request(memberId);
		} else {
			ticketChecker.request(text);
		}
	}
}

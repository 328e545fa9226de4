/*
 * Collects the details for a new group and submits them. Clicks open pickers for type, map
 * location, banner images, license and logo photos and opening hours, and each answer comes back
 * through onActivityResult or a callback that fills the matching field. Album and camera photos go
 * through cropping, and pickTarget records which slot (0 license, 1 logo) the current photo
 * belongs to; the uploaded image id is stored in imageIds under that key. Submitting checks the
 * form in a fixed order and passes everything to GroupCreator, whose callbacks either finish with
 * RESULT_OK or show the error. The group name is checked with GroupNameChecker whenever its field
 * loses focus.
 */
package com.app.dpw.group.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.activity.MapLocationSearchActivity;
import com.app.dpw.activity.ShopServiceAgreementActivity;
import com.app.dpw.bean.AlbumInfo;
import com.app.dpw.common.PhotoChoiceDialog;
import com.app.dpw.group.biz.GroupCreator;
import com.app.dpw.group.biz.GroupNameChecker;
import com.app.dpw.group.entity.GroupTypeBean;
import com.app.dpw.oa.util.DateTimeUtils;
import com.app.dpw.oa.widget.time.OATimePickerDialog;
import com.app.dpw.oa.widget.time.config.TimePickerMode;
import com.app.dpw.oa.widget.time.listener.TimePickListener;
import com.app.dpw.shop.activity.MyShopUploadBannerActivity;
import com.app.dpw.shop.api.ImageUploader;
import com.app.dpw.utils.EditTextUtil;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.library.activity.BaseFragmentActivity;
import com.app.library.utils.DialogUtil;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * 创建社团
 *
 */
public class CreateGroupActivity extends BaseFragmentActivity implements
		View.OnClickListener, View.OnFocusChangeListener,
		CompoundButton.OnCheckedChangeListener, GroupNameChecker.NameCheckCallback,
		GroupCreator.GroupCreateCallback, TimePickListener,ImageUploader.ImageUploadCallback {
	private EditText nameEdit;    // 社团名
	private TextView typeText;	  // 社团分类
	private TextView bannerText;  // banner图
	private ImageView errorIcon;  // 挨着社团名的提示图标
	private EditText locationEdit;   // 社团位置
	private EditText addressEdit;	// 详细地址
	private EditText phoneEdit;		// 联系电话
	private TextView startTimeText; // 开始营业时间
	private TextView endTimeText;   // 结束营业时间
	private ImageView licenseImage;	// 营业执照照片
	private ImageView logoImage;	// 社团图片
	private EditText introEdit; // 营业介绍
	private CheckBox agreeCheck; // 同意社团服务协议
	private List<AlbumInfo> albums; // 社团banner照片
	private PhotoChoiceDialog photoPicker;  // 照片选择对话框
	private OATimePickerDialog timePicker;  // 时间选择控件
	/**
	 * Both stay 0 until a location is picked, and they are sent to the server as strings such as
	 * "0.0".
	 */
	private Double latitude = 0D,longitude = 0D;  // 经纬度
	/**
	 * Set just before the photo dialog opens and reset to -1 after each upload success or failure,
	 * so an upload result goes to the slot chosen last.
	 */
	int pickTarget = -1; // -1:无    0:执照     1:社团logo

	private GroupNameChecker nameChecker; // 检测社团名是否合适
	private GroupCreator groupCreator; // 进行社团创建处理
	private GroupTypeBean selectedType = null; // 选中的社团类别
	private Dialog progressDialog;

	// 照片上传处理
	ImageUploader imageUploader;
	// 图片资源
	SparseArray<Bitmap> bitmaps;
	/**
	 * Uploaded image ids keyed like pickTarget: key 0 holds the license id and key 1 the logo id.
	 */
	private SparseArray<String> imageIds;

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.group_create_activity);
		new TitleBarBuilder(this).setLeftImage(R.drawable.back_btn)
				.setLeftClickListener(this).setTitle(R.string.creating_community).build();
	}

	@Override
	protected void initViews() {
		nameEdit = (EditText) findViewById(R.id.group_et_name);
		typeText = (TextView) findViewById(R.id.group_type_tv);
		errorIcon = (ImageView) findViewById(R.id.group_iv_error);
		locationEdit = (EditText) findViewById(R.id.group_et_location);
		addressEdit = (EditText) findViewById(R.id.address_detail_et);
		licenseImage = (ImageView) findViewById(R.id.group_iv_license);
		logoImage = (ImageView) findViewById(R.id.group_iv_logo);
		bannerText = (TextView) findViewById(R.id.group_tv_banner);
		startTimeText = (TextView) findViewById(R.id.group_tv_start_time);
		endTimeText = (TextView) findViewById(R.id.group_tv_end_time);
		phoneEdit = (EditText) findViewById(R.id.group_et_phone);
		introEdit = (EditText) findViewById(R.id.group_et_intro);
		agreeCheck = (CheckBox) findViewById(R.id.group_cb_agree);
		findViewById(R.id.group_iv_location).setOnClickListener(this);
		findViewById(R.id.group_ll_license).setOnClickListener(this);
		findViewById(R.id.group_ll_logo).setOnClickListener(this);
		findViewById(R.id.group_rl_banner).setOnClickListener(this);
		findViewById(R.id.group_tv_agreement).setOnClickListener(this);
		findViewById(R.id.group_tv_submit).setOnClickListener(this);
		startTimeText.setOnClickListener(this);
		endTimeText.setOnClickListener(this);
		agreeCheck.setOnCheckedChangeListener(this);
		nameEdit.setOnFocusChangeListener(this);
		typeText.setOnClickListener(this);
		EditTextUtil.setupEditText(introEdit);

	}

	@Override
	protected void initData() {
		bitmaps = new SparseArray<Bitmap>();
		imageIds = new SparseArray<String>();
		photoPicker = new PhotoChoiceDialog(this);// 获取图片对话框
		// One dialog serves both start and end time; the tag passed to show() tells onTimeSet
		// which field to fill.
		timePicker = new OATimePickerDialog.Builder().setCallBack(this)
				.setType(TimePickerMode.HOURS_MINS).build();
		imageUploader = new ImageUploader(this);
		nameChecker = new GroupNameChecker(this);
		groupCreator = new GroupCreator(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:
			finish();
			break;
		case R.id.group_type_tv:
			// Request code 294 is matched in onActivityResult, which reads the chosen type from
			// the extra:choice_group_type extra.
			startForResult(ChoiceGroupListActivity.class, 294);
			break;
		case R.id.group_iv_location: // 位置

			Intent searchIntent = new Intent(CreateGroupActivity.this,
					MapLocationSearchActivity.class);
			searchIntent.putExtra("extra:is_from_rong", true);
			searchIntent.putExtra("extra:is_only_location_street", true);
			// Request code 142 is handled in onActivityResult, which stores the returned
			// coordinates and street address.
			startActivityForResult(searchIntent,
					142);

			break;
		case R.id.group_ll_license:// 营业执照
			// Setting pickTarget before the dialog opens is what lets onSuccess decide whether the
			// uploaded photo is the license or the logo.
			pickTarget = 0;
			photoPicker.showDialog(false,"");
			break;

		case R.id.group_ll_logo: // 社团logo
			pickTarget = 1;
			photoPicker.showDialog(false,"");
			break;

		case R.id.group_rl_banner: // banner广告图片
			startForResult(MyShopUploadBannerActivity.class, 122);
			break;

		case R.id.group_tv_start_time:// 营业开始时间
			timePicker.show(getSupportFragmentManager(), "start");
			break;
		case R.id.group_tv_end_time: // 营业结束时间
			timePicker.show(getSupportFragmentManager(), "end");
			break;
		case R.id.group_tv_agreement:// 同意社团服务协议
			Intent intent = new Intent(CreateGroupActivity.this,
					ShopServiceAgreementActivity.class);
			intent.putExtra("extra:title", "乐邻工作用户服务条款");
			intent.putExtra("extra:url", "Home/Paper/workServiceProvision");
			startActivity(intent);
			break;

		case R.id.group_tv_submit: // 提交申请开通社团
			// The checks run in this order and stop at the first failure, so each attempt shows
			// one toast: name, banner images, location, detailed address, agreement, then type.
			if (TextUtils.isEmpty(nameEdit.getText().toString())) {
				ToastUtils.show(this, "您尚未填写社团名称！");
				break;
			}
			if (ListUtils.isEmpty(albums)) {
				ToastUtils.show(this, "您尚未选择banner图片！");
				break;
			}
			if (TextUtils.isEmpty(locationEdit.getText().toString())) {
				ToastUtils.show(this, "您尚未定位您社团的位置！");
				break;
			}
			if (TextUtils.isEmpty(addressEdit.getText().toString())) {
				ToastUtils.show(this, "请输入您社团的详细位置！");
				break;
			}
			
			// License and logo are not required. SparseArray.get returns null for a slot that was
			// never uploaded, and that null is passed on as the id.
			final String licenseId = imageIds.get(0);
			final String logoId = imageIds.get(1);
			if (!agreeCheck.isChecked()) {
				ToastUtils.show(this, "您尚未勾选同意乐邻社团服务协议！");
				break;
			}
			String chooseType = typeText.getText().toString();
			// Submitting needs both a picked type object and a label other than the text "null".
			if (selectedType == null || chooseType == null || chooseType.equals("null")) {
				ToastUtils.show(this, "您尚未选择社团类型！");
				break;
			}
			// Location and detailed address are joined with one space, e.g. "Main St" and "Room 5"
			// give "Main St Room 5".
			String detailAddress = locationEdit.getText().toString().trim() + " " + addressEdit.getText().toString().trim();
			// Hours are sent as the start and end text joined by a dash, e.g. "09:00" and "18:00"
			// give "09:00-18:00".
			groupCreator.createGroup(nameEdit.getText().toString(), 
					startTimeText.getText().toString() + "-" + endTimeText.getText().toString(),
					introEdit.getText().toString(), 
					logoId, // logo id
					licenseId, // licid 执照id
					detailAddress, // 详细地址
					""+longitude, // 经度
					""+latitude, // 纬度
					phoneEdit.getText().toString(), // 电话
					albums, // banner广告照片ids
					selectedType.getName(), // 社团类型 
					selectedType.getId() // 社团类型
					);
			break;

		default:
			break;
		}
	}

	// 选择时间
	@Override
	public void onTimeSet(OATimePickerDialog timePickerDialog, long timeMillis) {
		String tag = timePickerDialog.getTag();
		// Only hours and minutes are kept, so the date part of timeMillis is dropped.
		String currentTime = DateTimeUtils.format(timeMillis, "HH:mm");
		if ("start".equals(tag)) {
			startTimeText.setText(currentTime);
		} else if ("end".equals(tag)) {
			endTimeText.setText(currentTime);
		}
	}

	// 同意协议
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
		if (isCheck) {
			agreeCheck.setButtonDrawable(R.drawable.checkbox);// 选择状态 为true
		} else {
			agreeCheck.setButtonDrawable(R.drawable.uncheck);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A blank name, or the field gaining focus, skips the check and hides the status icon. The
		// server check runs only when focus leaves a non-blank name.
		if (!hasFocus && !nameEdit.getText().toString().trim().equals("")) {
			nameChecker.checkName(nameEdit.getText().toString().trim());

		} else {
			errorIcon.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including a cancelled picker, is ignored and leaves the
		// form unchanged.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			// 打开本地相册
			case 0:
				// Album and camera photos are both sent to cropping at 360 by 360; the camera
				// image is read back from CropPhotoHelper.cameraPhotoPath.
				CropPhotoHelper.startCrop(data.getData(), this, 360, 360);
				break;
			// 相机拍照
			case 1:
				CropPhotoHelper.startCrop(CropPhotoHelper.contentUri(this, new File(
						CropPhotoHelper.cameraPhotoPath)), this, 360, 360);
				break;

			// 裁剪图片结束 执行onActivityResult 此为图片数据来源
			case 69:
				// The cropped result goes to cropCallback, which is created with this activity.
				CropPhotoHelper.handleCropResult(data, this, cropCallback);
				break;

			case 96:
				CropPhotoHelper.handleCropError(data, this);
				break;
			/*************************
			 * 上传图片的返回结果
			 *******************************/
			// 图片上传成功 返回上传结果
			case 122:
				albums = data
						.getParcelableArrayListExtra("extra:img_list");
				// The label shows only how many images were chosen; albums is also what the submit
				// check and createGroup use.
				bannerText.setText("已选"+albums.size()+"张");
				break;
			// 选择社团类别
			case 294:
				selectedType = data.getParcelableExtra("extra:choice_group_type");
				typeText.setText(selectedType.getName());
				break;
			// 选择位置结束后
			case 142:
				if (data != null) {
					String currentLocation = locationEdit.getText().toString().trim();
					// Missing coordinates fall back to 0, and a missing address clears the
					// location field instead of keeping the old text.
					longitude = data.getDoubleExtra("extra:location_lon", 0);
					latitude = data.getDoubleExtra("extra:location_lat", 0);
					String tempAddress = data.getStringExtra("extra:location_address");
					if (!TextUtils.isEmpty(currentLocation)
							&& !TextUtils.isEmpty(tempAddress)
							&& !currentLocation.equals(tempAddress)) {
					}
					locationEdit.setText(TextUtils.isEmpty(tempAddress) ? "" : tempAddress);
				}
				break;
			default:
				break;
			}
		}
	}

	// 裁剪图片的回调
	CropPhotoHelper.CropCallback cropCallback = new CreateGroupCropCallback(this);

	// 显示进度条
	final void showProgress(){
		// The loading dialog is built once and reused, and show() is skipped while it is visible,
		// so repeated calls do not stack dialogs.
		if (progressDialog == null){
			progressDialog = DialogUtil.createLoadingDialog(this, "文件上传中，请稍后...");
		}
		if (!progressDialog.isShowing()) progressDialog.show();
	}
	
	// 隐藏进度条
	private void hideProgress(){
		if (progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	/**
	 * 图片上传结果
	 */
	@Override
	public void onSuccess(List<AlbumInfo> images) {
		// The id of the first returned image is stored under the current slot, and the bitmap held
		// under the same key in bitmaps is shown. When pickTarget is -1, the result is dropped.
		if (pickTarget == 0){
			imageIds.append(pickTarget,images.get(0).id);
			licenseImage.setImageBitmap(bitmaps.get(0)); // 营业执照
		} else if (pickTarget == 1){
			imageIds.append(pickTarget,images.get(0).id);
			logoImage.setImageBitmap(bitmaps.get(1)); // 社团logo
		}
		pickTarget = -1;
		hideProgress();
	}

	@Override
	public void onFailure(String message, int errorCode) {
		// Resetting pickTarget here as well means a later upload cannot be written into the slot
		// that just failed.
		pickTarget = -1;
		hideProgress();
		ToastUtils.show(this, message);
	}
	
	/**
	 * 社团创建成功
	 */
	@Override
	public void onCreateSuccess() {
		ToastUtils.show(this,"创建成功~");
		// RESULT_OK tells the screen that started this one that a group was created.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 社团创建失败
	 */
	@Override
	public void onCreateFailure(String error,int errorCode) {
		// The form stays open with its input intact, so the user can correct it and resubmit.
		ToastUtils.show(this, error);
	}

	/**
	 * 社团名检测结果（为0时社团名已存在）
	 */
	@Override
	public void onCheckResult(int result) {
		errorIcon.setVisibility(View.VISIBLE);
		// 0 means the name is taken; any other value is treated as available and shows a tick.
		if (result == 0){
			errorIcon.setImageResource(R.drawable.icon_hint);
			ToastUtils.show(this, "社团名称已存在，请重新填写");
		} else {
			errorIcon.setImageResource(R.drawable.icon_tick);
		}
	}

	/**
	 * 社团名检测失败
	 */
	@Override
	public void onCheckFailure(String error,int errorCode) {
		// The icon is made visible without changing its image, so it keeps whatever image it
		// already had.
		errorIcon.setVisibility(View.VISIBLE);
		ToastUtils.show(this, error);
	}

}

/*
 * Lets the user add up to 20 pictures from the camera or the album and keeps the uploaded img
 * strings in pictures, which a six-column grid shows. showPictureChooser opens a dialog whose
 * buttons start the camera or LocalAlbumActivity, and their results return through
 * onActivityResult. A captured photo is either cropped or sent as taken, and album picks are
 * compressed into newPictures. VoteUploader uploads newPictures, and onPicturesUploaded appends
 * the returned img values. newPictures and presenter are package-private so the crop and compress
 * callbacks can use them.
 */
package com.app.dpw.oa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.dpw.R;
import com.app.dpw.common.compress.ImageCompressor;
import com.app.dpw.oa.adapter.PictureAdapter;
import com.app.dpw.oa.biz.VoteUploader;
import com.app.dpw.oa.bean.OAPictureBean;
import com.app.dpw.utils.cropPhoto.CropPhotoHelper;
import com.app.dpw.widget.ApproveDialog;
import com.app.dpw.widget.release_moment.ImageUtils;
import com.app.dpw.widget.release_moment.LocalAlbumActivity;
import com.app.dpw.widget.release_moment.ReleaseMomentManager;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.KeyboardUtils;
import com.app.library.utils.PhotoSaveUtils;
import com.app.library.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:图片上传
 */
public class UploadPictureFragment extends BaseFragment implements View.OnClickListener, PictureAdapter.PictureAdapterCallback, VoteUploader.UploadCallback {

    /**
     * Images already uploaded, as the img strings returned; bound to the adapter and held at 20 by
     * the checks before each upload.
     */
    ArrayList<String> pictures;

    public static UploadPictureFragment newInstance() {
        return new UploadPictureFragment();
    }

    public ArrayList<String> getPictures() {
        // Gives an empty list instead of null if onCreate has not run; otherwise it returns the
        // live list.
        return pictures == null ? new ArrayList<String>() : pictures;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists exist before initData binds pictures to the adapter and before any result can
        // arrive.
        pictures = new ArrayList<>();
        newPictures = new ArrayList<>();
    }

    private View rootView;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_add_picture, container, false);
        }
        return rootView;
    }

    private RecyclerView recyclerView;

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.picture_recycler_view);
    }

    private PictureAdapter adapter;
    VoteUploader presenter;

    @Override
    protected void initData() {
        initPopup();

        adapter = new PictureAdapter();

        // Six columns; UploadPictureLayoutManager turns off vertical scrolling.
        recyclerView.setLayoutManager(new UploadPictureLayoutManager(this, getActivity(), 6));

        recyclerView.setAdapter(adapter);

        adapter.setData(pictures);
        adapter.setCallback(this);

        presenter = new VoteUploader(this);
    }

    private ApproveDialog popupWindow;

    /**
     * Builds the chooser dialog once; its take-photo, album and cancel buttons all report to this
     * fragment's onClick.
     */
    private void initPopup() {
        View popup = LayoutInflater.from(getActivity()).inflate(R.layout.oa_popup_take_photo, null);
        popup.findViewById(R.id.popup_take_phone).setOnClickListener(this);
        popup.findViewById(R.id.popup_local_phone).setOnClickListener(this);
        popup.findViewById(R.id.popup_cancel).setOnClickListener(this);
        popupWindow = new ApproveDialog(getActivity(), popup);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_take_phone:
                // 拍照
                popupWindow.dismiss();
                CropPhotoHelper.takePhoto(this);
                break;
            case R.id.popup_local_phone:
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                // The album may only fill the free slots: with 15 pictures held it is told 5. Its
                // result comes back under request code 114.
                bundle.putInt("extra:photo_size", 20 - pictures.size());
                startActivityForResult(LocalAlbumActivity.class, bundle, 114);
                break;
            case R.id.popup_cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * When true, a captured photo is cropped to 360 by 360 before upload; when false, the capture
     * file itself is uploaded. The host changes it through setCropAfterCapture.
     */
    private boolean cropAfterCapture = true;

    @Override
    public void showPictureChooser() {
        KeyboardUtils.hideKeyboard(getActivity());
        // At 20 or more pictures only a toast appears; a null list skips the check and opens the
        // dialog.
        if (null != pictures && pictures.size() >= 20) {
            ToastUtils.show(getActivity(), "图片最多只能是20张");
        } else {
            popupWindow.show(recyclerView);
        }
    }

    @Override
    public void removePicture(int position) {
        // position must be a valid index; the adapter is rebound to the same list so it redraws.
        pictures.remove(position);
        adapter.setData(pictures);
    }

    @Override
    public void onPicturesUploaded(List<OAPictureBean> pictures) {
        hideLoading();
        // Entries with an empty or null img are skipped, and no count check is made here.
        for (OAPictureBean picture : pictures) {
            if (!TextUtils.isEmpty(picture.img)) {
                this.pictures.add(picture.img);
            }
        }

        adapter.setData(this.pictures);
    }

    @Override
    public void onUploadError(String errorMessage, int errorCode) {
        hideLoading();
        ToastUtils.show(getActivity(), errorMessage);
    }

    public void setCropAfterCapture(boolean cropAfterCapture) {
        this.cropAfterCapture = cropAfterCapture;
    }

    /**
     * 待上传的图片集合
     */
    ArrayList<String> newPictures;

    /**
     * Passed to handleCropResult, so the cropped bitmap is saved and uploaded by
     * UploadPictureCropCallback.
     */
    CropPhotoHelper.CropCallback cropCallback = new UploadPictureCropCallback(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        // 拍照后裁剪
                        if (cropAfterCapture) {
                            // CropPhotoHelper.cameraPhotoPath holds the captured file.
                            Uri uri = CropPhotoHelper.contentUri(getActivity(), new File(CropPhotoHelper.cameraPhotoPath));
                            // The capture at cameraPhotoPath is reopened through a content Uri and
                            // cropped to 360 by 360; the upload happens later in cropCallback.
                            CropPhotoHelper.startCrop(uri, this, 360, 360);
                        } else {
                            // Without cropping the capture is decoded and saved through
                            // PhotoSaveUtils, but the path uploaded is the original capture file
                            // at cameraPhotoPath.
                            newPictures.clear();
                            Bitmap bitmap = BitmapFactory.decodeFile(CropPhotoHelper.cameraPhotoPath);
                            PhotoSaveUtils.saveBitmap(getActivity(), bitmap, 0, null, "pic.png", true);
                            if (pictures.size() < 20) {
                                newPictures.add(CropPhotoHelper.cameraPhotoPath);
                                presenter.upload(newPictures, "pic");
                                showLoading();
                            }
                        }
                        break;
                    case 69:
                        // 裁剪结果
                        CropPhotoHelper.handleCropResult(data, getActivity(), cropCallback);
                        break;
                    case 96:
                        CropPhotoHelper.handleCropError(data, getActivity());
                        break;
                    case 114:
                        // Album result: each picked image is turned into a file path and
                        // compressed, and UploadPictureFileCallback adds each compressed path to
                        // newPictures.
                        newPictures.clear();
                        List<ReleaseMomentManager.ReleaseImage> selectedImages = null;
                        if (ReleaseMomentManager.getInstance().isSelectionMode()) {
                            ReleaseMomentManager.getInstance().setSelectionMode(false);
                            selectedImages = ReleaseMomentManager.getInstance().getSelectedImages();

                            for (ReleaseMomentManager.ReleaseImage image : selectedImages) {
                                // pictures does not grow inside this loop, so the check either
                                // lets every selected image through or skips them all when 20 are
                                // already held.
                                if (pictures.size() < 20) {
                                    String local = ImageUtils.getPathFromUri(Uri.parse(image.getUriString()), getActivity());

                                    File file = new File(local);
                                    ImageCompressor.getInstance(getActivity()).load(file)
                                            .setCallback(new UploadPictureFileCallback(this))
                                            .compress(file);
                                }
                            }
                        }

                        // The selection is cleared here and again after the upload, so it is not
                        // reused by the next album pick.
                        if (selectedImages != null && selectedImages.size() > 0) {
                            selectedImages.clear();
                        }

                        // Uploads the paths newPictures holds at this point; loading shows until
                        // onPicturesUploaded or onUploadError hides it.
                        presenter.upload(newPictures, "pic");
                        showLoading();

                        ReleaseMomentManager.getInstance().getSelectedImages().clear();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides any loading indicator so it does not stay on screen after the view is gone.
        hideLoading();
    }
}

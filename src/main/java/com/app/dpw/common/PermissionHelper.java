/*
 * Checks and requests one runtime permission at a time. requestPermission asks the system directly
 * unless the platform says a rationale should be shown; in that case it opens the rationale dialog
 * on the UI thread instead of requesting. That dialog can send the user to this app's settings
 * page. The constructor's context must be an Activity, because the rationale path casts it.
 */
package com.app.dpw.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionHelper {
    public AlertDialog rationaleDialog;
    Context context;
    public PermissionHelper(Context context) {
        this.context = context;
    }

    public boolean hasPermission(Activity activity, String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(Activity activity, String permission, int requestCode){
        if (activity.shouldShowRequestPermissionRationale(permission)){
            showRationale();
        }
        else {
            // The outcome arrives in the activity's onRequestPermissionsResult with this
            // requestCode.
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    private void showRationale() {
        ((Activity) context).runOnUiThread(new RationaleDialogRunnable(this));
    }

    /**
     * 跳转到应用详情页面
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:"+context.getPackageName()));
        context.startActivity(intent);
    }
}

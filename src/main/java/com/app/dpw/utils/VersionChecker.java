package com.app.dpw.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.app.dpw.bean.Version;

/** Compares a listed version with the installed one, and hands its download to the system. */
public class VersionChecker {
	private final Context context;
	private final Version version;

	public VersionChecker(Context context, Version version) {
		this.context = context;
		this.version = version;
	}

	public boolean hasNewVersion() {
		try {
			return version.versionCode > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public boolean isForceUpdate() {
		return "1".equals(version.force);
	}

	/** Opens the version's download address. */
	public void startDownload() {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
	}
}

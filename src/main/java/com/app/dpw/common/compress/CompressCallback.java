package com.app.dpw.common.compress;

import java.io.File;

/**
 * Receives the compressed copy of a picture.
 */
public interface CompressCallback {
	void onFileReady(File file);
}

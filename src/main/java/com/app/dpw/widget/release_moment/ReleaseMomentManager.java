package com.app.dpw.widget.release_moment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures chosen in LocalAlbumActivity, handed to the screen that opened it: the album puts
 * them here and sets the selection mode (also called changed); the screen reads them, clears the
 * flag and the list.
 */
public class ReleaseMomentManager {
	private static final ReleaseMomentManager INSTANCE = new ReleaseMomentManager();

	private final List<ReleaseImage> selectedImages = new ArrayList<ReleaseImage>();
	private boolean selectionMode;
	private int imageCount;

	public static ReleaseMomentManager getInstance() {
		return INSTANCE;
	}

	public List<ReleaseImage> getSelectedImages() {
		return selectedImages;
	}

	public List<ReleaseImage> getImages() {
		return selectedImages;
	}

	/** Whether a new choice waits to be read. */
	public boolean isSelectionMode() {
		return selectionMode;
	}

	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
	}

	public boolean isChanged() {
		return selectionMode;
	}

	public void setChanged(boolean changed) {
		selectionMode = changed;
	}

	/** How many pictures the screen holds already. */
	public int getImageCount() {
		return imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	/** A chosen picture: its uri, as a string. */
	public static class ReleaseImage {
		private final String uriString;

		public ReleaseImage(String uriString) {
			this.uriString = uriString;
		}

		public String getUriString() {
			return uriString;
		}

		public String getPath() {
			return uriString;
		}
	}
}

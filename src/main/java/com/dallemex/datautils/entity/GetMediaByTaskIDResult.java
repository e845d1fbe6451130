package com.dallemex.datautils.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The media files of one task. The list is live and never null, so callers add to it directly.
 */
public class GetMediaByTaskIDResult implements IResult {
	private List<MediaFile> mMediaFiles = new ArrayList<MediaFile>();

	public List<MediaFile> getmMediaFiles() {
		return mMediaFiles;
	}
}

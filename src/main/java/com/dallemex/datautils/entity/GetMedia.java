/*
 * Builds a GetMedia request as XML naming one media file. encode2Xml wraps the escaped file name
 * in a MediaFile element, or writes an empty one when no name is set.
 */
package com.dallemex.datautils.entity;

public class GetMedia implements IXmlSerializable {

	private String mMediaFile;

	/**
	 * Leaves the file name null, so encode2Xml produces an empty MediaFile element until
	 * setmMediaFile or the other constructor supplies a name.
	 */
	public GetMedia() {}
	
	public GetMedia(String fileName){
		mMediaFile = fileName;
	}

	public String getmMediaFile() {
		return mMediaFile;
	}

	public void setmMediaFile(String mMediaFile) {
		this.mMediaFile = mMediaFile;
	}

	@Override
	public String encode2Xml() {
		StringBuilder sb = new StringBuilder();
		sb.append("<Req type=\"GetMedia\">\n");
		if (mMediaFile != null) {
			sb.append("<MediaFile>");
			sb.append(escapeXml(mMediaFile));
			sb.append("</MediaFile>\n");
		} else {
			sb.append("<MediaFile></MediaFile>\n");
		}

		sb.append("</Req>\n");
		return sb.toString();
	}

	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		// Ampersand is replaced first, so "a&b" becomes "a&amp;b" exactly once.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

}

/*
 * Abstract upload item exposing its file, filename, content type and an offset string, and
 * comparable against other upload items.
 */
package com.alreza.net;

import java.io.File;

public abstract class UploadFile implements Comparable<UploadFile> {
	
	public static final String newLine = "\r\n";
	
	public abstract File getFile();
	public abstract String getTimeChangeFileOffset();
	public abstract String getFilename();
	public abstract String getContentType();


}

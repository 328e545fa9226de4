/*
 * Static fields share the selected files and their combined size.
 */
package com.app.dpw.oa.bean;

import java.io.File;
import java.util.LinkedHashMap;

public class OASelectedFileBean {
	public static LinkedHashMap<String,File> files = null;
	public static long size = 0; // 已选择的文件总数据长度
}

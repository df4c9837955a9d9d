package com.lanvovia.sd.mobileclient.config;

import android.os.Environment;

import com.lanvovia.sd.mobileclient.MainApplication;

import java.io.File;

/**
 * 目录路径配置类
 */
public final class PathConfig {

	/** 应用根目录 */
	public static final String appDir = MainApplication.getInstance().getDataDirPath();

	/** 应用文件目录 */
	public static final String appFilesDir = appDir + "/files/";

	/** 应用数据库目录 */
	public static final String databaseDir = appDir + File.separator
			+ "databases/";

	/** 应用配置目录 */
	public static final String sharedPrefsDir = appDir + "/shared_prefs/";
	
	/** sdcard上的Db目录*/
	public static final String sdcardDbDir = Environment.getExternalStorageDirectory().getPath() + "/sdmcc/db/";
	
	/** sdcard上的临时目录*/
	public static final String sdcardTempDir = Environment.getExternalStorageDirectory().getPath() + "/sdmcc/app/temp";
	
	/** sdcard上的目标路径*/
	public static final String sdcardTargetDir = Environment.getExternalStorageDirectory().getPath() + "/sdmcc/app/target";
	
	/** sdcard上的图形缓存路径*/
	public static final String imageCacheDir = Environment.getExternalStorageDirectory().getPath() + "/sdmcc/imagecache";
	
	/** sdcard上的DB文件路径*/
	public static final String dbFilePath = sdcardDbDir + "ecmccdb.hs";
	
	/** sdcard上的文件目录*/
	public static final String sdcardFilesDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "sdmcc/files";
	
	/** sdcard上的图片缓存目录*/
	public static final String sdcardImageDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "sdmcc/files/img";

}

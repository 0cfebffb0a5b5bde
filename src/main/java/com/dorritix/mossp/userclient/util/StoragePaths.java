/*
 * Builds absolute paths for the app's files under the external storage root and creates the
 * folders they sit in. Every folder except the temporary system message one lives below
 * didaexpress/userclient. The path getters only join strings and create nothing, so files can be
 * written there only after createAppDirectories has made the folders. copyFile and fileExists are
 * small file helpers alongside them.
 */
package com.dorritix.mossp.userclient.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class StoragePaths
{
	private static String appDirName = "didaexpress/userclient";
	private static String tmpDirName = appDirName + "/tmp";
	private static String expressVoiceDirName = appDirName + "/expressvoicefile";
	/**
	 * Same value as tmpDirName, so createAppDirectories makes that folder twice, and the second
	 * pass finds it already existing.
	 */
	private static String tmpDir = tmpDirName;
	private static String recordFileName = "record.amr";
	private static String courierPhotoDirName = appDirName+"/courierphoto";
	private static String apkUpgradeDirName = appDirName + "/apkupgrade";
	private static String msgVoiceDirName = appDirName + "/msgvoice";
	/**
	 * The leading slash and the missing appDirName place this folder directly under the storage
	 * root.
	 */
	private static String tempSystemMsgDirName = "/temporarysystemmsgpage";
	private static String systemMsgDirName = appDirName + "/systemmsgpage";
	private static String imgCacheDirName = appDirName + "/imgcache";
	
	private static String apkFileName = "UserClient.apk";
	
	private static String companyIconDirName = appDirName + "/companyicon";
	
	/**
	 * Creates one folder for each slash-separated segment of absolutePath below rootPath and
	 * returns the last one. For root /sdcard and didaexpress/userclient/tmp it makes
	 * /sdcard/didaexpress, then .../userclient, then .../tmp. With /temporarysystemmsgpage the
	 * first segment is empty, so the first step lands on the root itself. mkdir results are
	 * ignored, so a level that fails to be created only shows up when files are later written
	 * there.
	 */
	public static String createDirectory(String rootPath, String absolutePath)
	{
		String[] fileNames = absolutePath.split("/");
		File file = new File(rootPath);
		for (int i = 0;  i < fileNames.length; i++)
		{
			if (!file.exists())
			{
				file.mkdir();
			}
			file = new File(file + File.separator + fileNames[i]);
			if (!file.exists())
			{
				file.mkdir();
			}
		}
		return file.toString();
	}
	
	
	
	public static void createAppDirectories()
	{
		createDirectory(Environment.getExternalStorageDirectory().getPath(),appDirName);
		createDirectory(Environment.getExternalStorageDirectory().getPath(),tmpDirName);
		createDirectory(Environment.getExternalStorageDirectory().getPath(),expressVoiceDirName);
		createDirectory(Environment.getExternalStorageDirectory().getPath(),tmpDir);
		createDirectory(Environment.getExternalStorageDirectory().getPath(),courierPhotoDirName);
		createDirectory(Environment.getExternalStorageDirectory().getPath(),apkUpgradeDirName);
		createDirectory(Environment.getExternalStorageDirectory().getPath(),msgVoiceDirName);
		createDirectory(Environment.getExternalStorageDirectory().getPath(),tempSystemMsgDirName);
		createDirectory(Environment.getExternalStorageDirectory().getPath(),systemMsgDirName);
		createDirectory(Environment.getExternalStorageDirectory().getPath(),imgCacheDirName);
		createDirectory(Environment.getExternalStorageDirectory().getPath(),companyIconDirName);
	}
	
	public static String getExpressVoiceFilePath(String transID)
	{
		return Environment.getExternalStorageDirectory().getPath() +"/"
				+ expressVoiceDirName + "/" +transID + ".amr" ;
	}
	
	public static String getRecordFilePath()
	{
		return Environment.getExternalStorageDirectory().getPath() + "/"
				+ tmpDir + "/" + recordFileName;
	}
	
	public static String getCourierPhotoPath(String courierId)
	{
		return Environment.getExternalStorageDirectory().getPath() + "/" + 
				courierPhotoDirName + "/" + courierId + ".png";
	}
	
  /**
   * Copies oldPath to newPath in 1444-byte chunks and replaces any existing target; a missing
   * source does nothing. Each pass prints the running total, e.g. 1444, 2888, 3000 for a 3000-byte
   * file read in full chunks. Errors are printed, not thrown, so the caller cannot tell whether
   * the copy happened.
   */
  public static void copyFile(String oldPath, String newPath)
  { 
      try { 
          int bytesum = 0; 
          int byteread = 0; 
          File oldfile = new File(oldPath); 
          if (oldfile.exists())
          { //文件存在时 
              InputStream inStream = new FileInputStream(oldPath); //读入原文件 
              try {
                  // The nested finally blocks close the output first, and they still close the
                  // input if opening the output fails.
                  FileOutputStream fs = new FileOutputStream(newPath); 
                  try {
                      byte[] buffer = new byte[1444]; 
                      while ( (byteread = inStream.read(buffer)) != -1)
                      { 
                          bytesum += byteread; //字节数 文件大小 
                          System.out.println(bytesum); 
                          fs.write(buffer, 0, byteread); 
                      } 
                  } finally {
                      fs.close(); 
                  }
              } finally {
                  inStream.close(); 
              }
          } 
      } 
      catch (Exception e)
      { 
          System.out.println("复制单个文件操作出错"); 
          e.printStackTrace(); 
      } 

  }

/**
 * Unlike the other getters, this returns the relative folder name, not a path under external
 * storage.
 */
public static String getImgCacheDir()
{
	return imgCacheDirName;
}

public static String getMsgVoicePath(String voiceResourceId)
{
	return Environment.getExternalStorageDirectory().getPath() + "/"
			+ msgVoiceDirName + "/" + voiceResourceId  + ".amr";
}

public static String getTempSystemMsgPath(String string)
{
	return Environment.getExternalStorageDirectory().getPath() + "/"
			+ tempSystemMsgDirName + "/" + string;
}

public static String getSystemMsgPagePath(String string)
{
	return Environment.getExternalStorageDirectory().getPath() + "/"
			+ systemMsgDirName + "/" + string;
}

public static String getCompanyIconPath(String companyCode)
{
	return Environment.getExternalStorageDirectory().getPath() + "/"
			+ companyIconDirName + "/" + companyCode +".png";
}

public static boolean fileExists(String companyiconpath)
{
	File file = new File(companyiconpath);
	return file.exists();
}


}

/*
 * Unpacks a zipped SQLite database into the app's databases directory and measures zip contents.
 * copyRawDBToApkDb and zipT are separate extraction paths. The first skips the work when the
 * target file already exists, unless forceUpdate deletes that file first, and it skips entries
 * that would land outside the target directory. The second writes every file entry to one fixed
 * file name and then deletes the source zip. The path constants are read from BaseApplication
 * once, when the class is first loaded.
 */
package com.garnevio.ses.dao;

import com.garnevio.ses.base.BaseApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * 数据库操作类
 *
 */
public class DBUtils {
	
	public static final String ECMC_DB_NAME = "geom2.db";
	public static final String APK_INSTALL_PATH = BaseApplication.getInstance().getDataDir2();
	/**
	 * Ends in a slash, so a file name can be appended directly, which is how copyRawDBToApkDb
	 * builds apkDbPath + dbFile.
	 */
	public static final String APK_DB_PATH = APK_INSTALL_PATH + File.separator + "databases/";

	/**
	 * 将zip中的数据库解压到指定目录
	 */
	public static boolean copyRawDBToApkDb(String zippath, String apkDbPath, String dbFile,boolean forceUpdate)
			throws IOException {

		// 判断data/dbs是否存在,创建目录
		File file1 = new File(apkDbPath);
		if (!file1.exists()) {
			file1.mkdirs();
		}

		// 复制数据库是否存在,存在删除,不存在复制过去
		String database = apkDbPath + dbFile;

		// With forceUpdate false and the file present, this returns false before the zip is
		// opened; with forceUpdate true the old file has already been deleted and extraction
		// continues.
		boolean isExist = isDbFileExists(new File(database),forceUpdate);
		if (isExist) {
			return false;
		}

		// A missing or unreadable zip makes this throw IOException to the caller.
		InputStream is = new FileInputStream(new File(zippath));

		ZipInputStream zipIs = new ZipInputStream(new BufferedInputStream(is));

		ZipEntry zipEntry = null;
		while ((zipEntry = zipIs.getNextEntry()) != null) {

			byte data[] = new byte[2048];

			// Entry names are joined to the directory as given; e.g. with apkDbPath
			// "/d/databases/", the entry "../x.db" resolves to "/d/x.db" and the next check skips
			// it.
			String unzipPath = apkDbPath + zipEntry.getName();

			if (!isInsideDir(file1, new File(unzipPath))) {
				continue;
			}

			FileOutputStream fos = new FileOutputStream(unzipPath);

			BufferedOutputStream dest = new BufferedOutputStream(fos, 2048);

			int count;

			// read returns -1 at the end of the current entry, not of the whole archive, so each
			// output file gets only its own entry's bytes.
			while ((count = zipIs.read(data, 0, 2048)) != -1) {
				dest.write(data, 0, count);
			}

			dest.flush();

			dest.close();
		}

		zipIs.close();

		is.close();

		return true;
	}

	/**
	 * 判断文件是否位于指定目录之内
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		// The trailing separator keeps a sibling such as /d/databases2/x from passing a prefix
		// test against /d/databases.
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * 获取ZIP 文件真是的大小
	 */
	public static long getZipTrueSize(String filePath) {
		// Adds up each entry's uncompressed size; getSize gives -1 when a size is unknown, which
		// lowers the sum. On IOException it returns what was summed so far, 0 if the zip could not
		// be opened.
		long size = 0;
		try {
			ZipFile f = new ZipFile(filePath);
			for (Enumeration<? extends ZipEntry> e = f.entries(); e.hasMoreElements(); size += e.nextElement().getSize())
				;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * @explain:
	 * 
	 *          压缩文件的解压--参数的含义： path 解压文件的路径 dirPath 解压后的文件的路径
	 */

	public static boolean zipT(String path, String dirPath, String dbFile,boolean forceUpdate) {
		// Returns true once extraction finishes, whether or not the source zip is deleted, and
		// false if extraction fails.
		try {

			/* 在内存中获取未被压缩文件的大小 */
			long noZipSize = getZipTrueSize(path);

			// noZipSize is only printed to standard output.
			System.out.println("====文件的大小==" + noZipSize);
			ZipInputStream Zin = new ZipInputStream(new FileInputStream(path)); // 输入源zip路径

			ZipEntry entry;
			while ((entry = Zin.getNextEntry()) != null) {

				String entryName = entry.getName();
				if (entry.isDirectory()) {
					// Directory names end in '/', which is cut off; e.g. "maps/" creates
					// dirPath/maps.
					String dirName = entryName.substring(0, entryName.length() - 1);
					File creatfile = new File(dirPath + File.separator + dirName);
					/* 在解压路径下创建目录 */
					creatfile.mkdirs();
				} else {
					// 所有文件条目都写入同一个目标文件
					File unzipFile = new File(dirPath + File.separator + dbFile);
					if (!unzipFile.exists()) {
						File pathFile = unzipFile.getParentFile();
						if (!pathFile.exists())
							pathFile.mkdirs();
					}
					unzipFile.createNewFile();
					// Each file entry truncates and rewrites the same file, so with several file
					// entries only the last one's bytes remain.
					FileOutputStream Fout2 = new FileOutputStream(unzipFile);
					int b;
					byte[] Buffer = new byte[1024];
					while ((b = Zin.read(Buffer)) != -1) {
						Fout2.write(Buffer, 0, b);
						Fout2.flush();
					}
					Fout2.close();
				}
			}

			/* 关闭Zin流 */
			Zin.close();

			try {
				File zipfile = new File(path);

				boolean b = zipfile.delete();
				if (b) {
					return true;
				} else {
					return true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				return true;
			}
		} catch (Exception e) {
			// Any failure while reading or writing gives false, and a partly written target file
			// may remain.
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 判断数据库文件是否存在,强制更新时删除已有文件
	 */
	private static boolean isDbFileExists(File dbFile,boolean forceUpdate) {
		boolean ret = false;
		if (dbFile.exists()) {
			if (forceUpdate) {
				dbFile.delete();
			} else {
				ret = true;
			}
		}
		return ret;
	}
}

/*
 * Computes the CRC32 checksum of a file by streaming it through a CheckedInputStream. A missing or
 * unreadable file is logged and gives 0.
 */
package com.tordaren.base.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class CRCUtil {
	/**
	 * 计算文件校验和
	 */
	public static long doChecksum(String fileUri) {
		CheckedInputStream cis = null;
		long checksum = 0;
		try {
			byte[] readBuffer = new byte[1024];
			// 计算CRC32校验和
			cis = new CheckedInputStream(new FileInputStream(new File(fileUri)),
					new CRC32());
			// Only reading to the end updates the CRC; the bytes in the buffer are thrown away.
			while (cis.read(readBuffer) != -1) {
			}
			checksum = cis.getChecksum().getValue();
		} catch (FileNotFoundException e) {
			Log.e("doChecksum", e.getMessage());
		} catch (IOException e) {
			Log.e("doChecksum", e.getMessage());
		} finally {
			// The stream is closed in finally on both the success and the error paths.
			try {
				if (cis != null){
					cis.close();
				}
			} catch (IOException e) {
				Log.e("doChecksum", e.getMessage());
			}
		}
		return checksum;
	}

	public static void main(String[] args) {
	}

}

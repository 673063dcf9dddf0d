/*
 * Rewrites launcher ini text so that its -Duser.language= line names the chosen language.
 * readFileContent builds the new text in memory, and writeFile then replaces the file with it.
 * Both methods show failures in an error dialog. A failed read returns null, which writeFile turns
 * into 0 without touching the file, so the two calls must run in that order.
 */
package com.jalribex.language.handle.language;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.eclipse.jface.dialogs.MessageDialog;

public class ReadWriteFile {
	/**
	 * iSel 1 selects English and any other value selects Chinese; every line is kept with the
	 * platform separator added, so a file without a final newline gains one.
	 */
	public String readFileContent(String filePath, int iSel) {
		BufferedReader br = null;
		String line = null;
		StringBuffer bufAll = new StringBuffer();
		try {
			br = new BufferedReader(new FileReader(filePath));
			boolean bFound = false;
			while (true) {
				line = br.readLine();
				if (line == null)
					break;
				StringBuffer buf = new StringBuffer();
				if (line.startsWith("-Duser.language=")) {
					bFound = true;
					if (1 == iSel)// 英文
					{
						buf.append(line);
						// Characters 16 and 17 follow the 16-character prefix, so
						// -Duser.language=zh_CN becomes -Duser.language=en_CN; with fewer than two
						// characters after it, replace clamps the end and -Duser.language= alone
						// becomes -Duser.language=en.
						buf.replace(16, 18, "en");
						buf.append(System.getProperty("line.separator"));
						bufAll.append(buf);
					} else { // 中文
						buf.append(line);
						buf.replace(16, 18, "zh");
						buf.append(System.getProperty("line.separator"));
						bufAll.append(buf);
					}
				} else {
					buf.append(line);
					buf.append(System.getProperty("line.separator"));
					bufAll.append(buf);

				}
			}
			// With no language line present, the chosen language is appended.
			if (!bFound) {
				bufAll.append(System.getProperty("line.separator"));
				bufAll.append(1 == iSel ? "-Duser.language=en" : "-Duser.language=zh");

			}
		} catch (Exception e) {
			MessageDialog.openError(null, "Error", e.getMessage());
			return null;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					br = null;
				}
			}
		}
		return bufAll.toString();
	}

	/**
	 * 写文件
	 * 
	 * @param filePath
	 *            文件路径
	 * @param content
	 *            文件信息
	 * @return 1，写文件成功，0，写文件失败
	 */
	public int writeFile(String filePath, String content) {
		if (content == null) {
			return 0;
		}
		RandomAccessFile randomAccessFile = null;
		try {
			// Mode rws writes content and metadata synchronously; setLength(0) then empties the
			// file so a shorter new text leaves no old tail behind.
			randomAccessFile = new RandomAccessFile(filePath, "rws");
			randomAccessFile.setLength(0);
			// getBytes uses the platform default charset.
			byte[] buffer = content.getBytes();
			randomAccessFile.write(buffer);
		} catch (Exception e) {
			MessageDialog.openError(null, "Error", e.getMessage());
			return 0;
		} finally {
			if (randomAccessFile != null) {
				try {
					randomAccessFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return 1;
	}

}

/*
 * Deletes, writes and reads a file in a directory: on the local file system when the AS400
 * argument is null, else through the IFS of that system. Local paths come from File(dir,
 * fileName), while IFS paths join the directory and name with a slash.
 */
package com.md.mdcms.util;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Files of the attachment directory: on this machine when no AS400 is given, else in the IFS of that IBM i.
 */
public class FileUtil {

	private static final Logger LOG = LogManager.getLogger(FileUtil.class);

	public static boolean deleteIfsFile(AS400 as400, String jobNumber, String dir, String fileName) throws Exception {
		LOG.info("job " + jobNumber + " deletes " + dir + "/" + fileName);
		if (as400 == null) {
			return new File(dir, fileName).delete();
		}
		return new IFSFile(as400, dir + "/" + fileName).delete();
	}

	public static void writeFile(AS400 as400, String dir, String fileName, InputStream content) throws Exception {
		if (as400 == null) {
			// Creates the directory and any missing parents, so the output stream below can create
			// the file.
			new File(dir).mkdirs();
		} else {
			new IFSFile(as400, dir).mkdirs();
		}
		// Only the output stream is closed here; the content stream stays open for its caller.
		try (OutputStream out = as400 == null ? new FileOutputStream(new File(dir, fileName))
				: new IFSFileOutputStream(as400, dir + "/" + fileName)) {
			content.transferTo(out);
		}
	}

	public static InputStream readFile(AS400 as400, String dir, String fileName) throws Exception {
		if (as400 == null) {
			return new FileInputStream(new File(dir, fileName));
		}
		return new IFSFileInputStream(as400, dir + "/" + fileName);
	}
}

/*
 * zipLogFolder walks each source with the recursive zip, writing one entry per file and one per
 * empty folder, and copy moves the bytes. UnZipFolder reads entries in order and rejects any whose
 * path leaves the output folder. It creates folders as needed and writes each file with the same
 * copy.
 */
package com.tordaren.base.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip packing of log folders and unpacking of downloaded archives.
 */
public class ZipUtils {

    private static final int BUFFER = 8192;

    private ZipUtils() {
    }

    /**
     * Packs the given files and folders into zipFilePath. A folder is stored under its own name
     * with its whole tree; paths that do not exist are skipped.
     */
    public static void zipLogFolder(String zipFilePath, List<String> srcPaths) throws IOException {
        // Closed in finally, so a failure leaves a partial archive rather than an open file.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFilePath));
        try {
            for (String path : srcPaths) {
                File src = new File(path);
                if (src.exists()) {
                    // Entries are named from the file name only, so two sources with the same name
                    // collide, and ZipOutputStream throws on a duplicate entry.
                    zip(out, src, src.getName());
                }
            }
        } finally {
            out.close();
        }
    }

    private static void zip(ZipOutputStream out, File src, String entryName) throws IOException {
        if (src.isDirectory()) {
            File[] children = src.listFiles();
            if (children == null || children.length == 0) {
                // An empty folder gets its own entry ending in "/" so that it survives unpacking.
                out.putNextEntry(new ZipEntry(entryName + "/"));
                out.closeEntry();
                return;
            }
            for (File child : children) {
                // Zip entry names use "/" whatever the platform separator is.
                zip(out, child, entryName + "/" + child.getName());
            }
        } else {
            out.putNextEntry(new ZipEntry(entryName));
            InputStream in = new BufferedInputStream(new FileInputStream(src));
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.closeEntry();
        }
    }

    /**
     * Unpacks zipFile into outPath, keeping the folders of the archive.
     */
    public static void UnZipFolder(String zipFile, String outPath) throws Exception {
        File outDir = new File(outPath);
        // The trailing separator stops "/out" from accepting a sibling such as "/outside".
        String outRoot = outDir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // An entry like "../x" resolves outside the root and aborts the whole unpack;
                // entries already written stay on disk.
                if (!(target.getCanonicalPath() + File.separator).startsWith(outRoot)) {
                    throw new IOException("Entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    OutputStream out = new FileOutputStream(target);
                    try {
                        // On a ZipInputStream a read ends at the end of the current entry, so this
                        // copies one file.
                        copy(in, out);
                    } finally {
                        out.close();
                    }
                }
                in.closeEntry();
            }
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}

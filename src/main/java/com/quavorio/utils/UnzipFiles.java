/*
 * Extracts a zip archive entry by entry into a directory, creating that directory and any parent
 * folders an entry needs. Any entry whose resolved path falls outside the directory stops the
 * whole extraction with an IOException.
 */
package com.quavorio.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipFiles {

    private UnzipFiles() {
    }

    /**
     * Unpacks the zip file into outputDir (made when missing). Entries that would land outside
     * outputDir are refused with an IOException.
     */
    public static void upZipFile(String zipFilePath, String outputDir) throws IOException {
        File outDir = new File(outputDir);
        if (!outDir.exists() && !outDir.mkdirs()) {
            throw new IOException("cannot create " + outputDir);
        }
        // The trailing separator keeps the prefix check exact: with outDir /data/out, a target
        // /data/outside/x does not start with /data/out/ and is refused.
        String outPath = outDir.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(zipFilePath);
             ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // Canonical paths resolve '..' and links, so an entry named ../x lands above
                // outDir and throws before it is written; entries already extracted stay on disk.
                if (!target.getCanonicalPath().startsWith(outPath)) {
                    throw new IOException("zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                        int len;
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies exactly one entry; the one buffer is reused for every entry.
                        while ((len = zip.read(buffer)) > 0) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
                zip.closeEntry();
            }
        }
    }
}

/*
 * Unpacks a zip stream entry by entry under a target directory, writing each file through a 4 KB
 * buffer. Entries whose resolved path falls outside that directory are skipped. createDir
 * separately builds missing parent directories recursively.
 */
package com.quavodor.chat.utils;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtracter {

    private static String TAG = "ZipExtracter";

    /**
     * Entry names are appended to unzipPath as is, so unzipPath needs a trailing separator. With
     * "/data/out", an entry "a.txt" resolves to "/data/outa.txt", fails the containment check and
     * is skipped. Being synchronized on the class, only one extraction runs at a time.
     */
    public static synchronized boolean extract(InputStream in, String unzipPath, String zipName) {

        Log.i(TAG, "ZIP EXTRACTION STARTED");
        boolean isDone = true;
        // Closing the ZipInputStream also closes the caller's stream. Any IOException ends the
        // whole run with false and leaves already written files in place.
        try (ZipInputStream inflater = new ZipInputStream(in)) {

            ZipEntry entry = null;
            while ((entry = inflater.getNextEntry()) != null) {
                String newPath = unzipPath + entry.getName();
                File file = new File(newPath);
                // skip entries whose path would leave the target directory
                if (!file.getCanonicalPath().startsWith(new File(unzipPath).getCanonicalPath() + File.separator)) {
                    inflater.closeEntry();
                    continue;
                }
                if (file.exists()) file.delete();
                if (!entry.isDirectory()) {

                    if(!file.getParentFile().exists()) file.getParentFile().mkdirs();

                    Log.i(TAG, "EXTRACTING FILE : " + file.toString());

                    try (FileOutputStream out = new FileOutputStream(newPath);
                         BufferedOutputStream bufOut = new BufferedOutputStream(out, 4096)) {
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = inflater.read(buffer, 0, buffer.length)) != -1) {
                            bufOut.write(buffer, 0, len);
                        }
                        bufOut.flush();
                    }
                } else {
                    file.mkdirs();
                }
                inflater.closeEntry();
            }
            Log.i(TAG, "ZIP EXTRACTIN SUCCESSFULLY DONE");

        } catch (IOException e) {
            isDone = false;
            e.printStackTrace();
            Log.i(TAG, "PROBLEM OCCURED WHILE ZIP EXTRACTION");

        }
        Log.i(TAG, "ZIP EXTRACTION ENDED WITH STATUS : " + isDone);
        return isDone;

    }


    /**
     * Acts only when the parent of dir is missing: it recurses on that parent first, then calls
     * mkdirs on dir.
     */
    public static void createDir(String dir) {
        if(!(new File(dir)).getParentFile().exists()){
            File file = new File(dir);
            createDir(file.getParentFile().getPath());
            file.mkdirs();


        }

    }
}

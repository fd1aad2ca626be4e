package com.dorteno.mobile.platform;

import android.app.Activity;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

public class Utils {
    //path of a file in the app's own files folder (the external one when asked)
    public static String getFileSavePath(Activity activity, String name, boolean external) {
        File dir = external ? activity.getExternalFilesDir(null) : activity.getFilesDir();
        return new File(dir, name).getPath();
    }

    //whole text of a file, null when it can't be read
    public static String getFileText(String path, String encoding) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), encoding);
        } catch (Exception e) {
            return null;
        }
    }

    //lower-case hex MD5 of the text's UTF-8 bytes
    public static String MD5Hexdigest(String text) {
        try {
            StringBuilder buf = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"))) {
                buf.append(String.format("%02x", b & 0xff));
            }
            return buf.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

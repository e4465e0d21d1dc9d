/*
 * Maps a file path to a MIME type by its extension, covering a few common image formats.
 */
package com.teldero.hxgtproprietor.utils;

import java.util.Locale;

public class MimeTypes {

    /**
     * The MIME type for a file's extension; never null, application/octet-stream when unknown.
     */
    public static String getMimeType(String path) {
        // Takes the text after the last dot, lowercased, so "a/b.JPG" gives "jpg" and then
        // image/jpeg; a null path or one with no dot yields an empty extension and so the default.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            default:
                return "application/octet-stream";
        }
    }
}

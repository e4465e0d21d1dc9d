package com.teldero.hxgtproprietor.pojo;

import java.io.File;

/**
 * A picked picture: the file to upload and its "file://" URI for display.
 */
public class UploadPic {
    private File file;
    private String path;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

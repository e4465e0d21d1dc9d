/*
 * Holds a single face_photo String, exposed through a plain getter and setter.
 */
package com.teldero.hxgtproprietor.pojo;

public class FaceImage {
    private String face_photo;

    public String getFace_photo() {
        return face_photo;
    }

    public void setFace_photo(String face_photo) {
        this.face_photo = face_photo;
    }
}

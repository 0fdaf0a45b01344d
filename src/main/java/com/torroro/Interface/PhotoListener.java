package com.torroro.Interface;

/**
 * The photo dialog's choice: true takes a picture from the gallery, false from the camera.
 */
public interface PhotoListener {
    void confirm(boolean gallery);
}

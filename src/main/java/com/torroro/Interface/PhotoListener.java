package com.torroro.Interface;

/**
 * Answer of PhotoDialog: true when the gallery was chosen, false for the camera.
 */
public interface PhotoListener {
    void confirm(boolean b);
}

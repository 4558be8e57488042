/*
 * Holds a frame's image and thumbnail strings, both starting empty instead of null.
 */
package com.galterio.videomaker.model;

public class FrameClass {

    public String image = "";
    public String thumbnail = "";
}

/*
 * Holds a sticker's thumbnail string, which stays null until it is assigned.
 */
package com.galterio.videomaker.model;

public class StickerClass {

    public String thumbnail;

}

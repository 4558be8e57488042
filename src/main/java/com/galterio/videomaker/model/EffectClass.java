/*
 * Holds one effect's data: media and asset URLs, asset and display names, an id, dimensions, a
 * duration and two int and one boolean flag. Each field carries @DatabaseField, so ORMLite maps it
 * to a table column, and the class is Serializable. The getters and setters only read and write
 * the public fields. The parcel wrapper reads and writes these fields by their exact names through
 * reflection, so renaming one breaks parceling as well as the column mapping.
 */
package com.galterio.videomaker.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class EffectClass implements Serializable {
    /**
     * With no columnName given, ORMLite uses the field name as the column name.
     */
    @DatabaseField
    public int duration;
    @DatabaseField
    public String video_url;
    @DatabaseField
    public String asset_name;
    @DatabaseField
    public String image_url;
    @DatabaseField
    public String name;
    @DatabaseField
    public int width;
    /**
     * Stored and parceled as an int rather than a boolean.
     */
    @DatabaseField
    public int is_image;
    @DatabaseField
    public String asset_url;
    /**
     * Parceled as 1 or 0; the accessors below are named getIsFavorited and setFavorited, not as a
     * matching pair.
     */
    @DatabaseField
    public boolean isFavorited;
    @DatabaseField
    public String id;
    @DatabaseField
    public int effectType;
    @DatabaseField
    public int height;

    /**
     * Int fields read 0 and String fields null on an instance that has not been filled.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getAsset_name() {
        return asset_name;
    }

    public void setAsset_name(String asset_name) {
        this.asset_name = asset_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getIs_image() {
        return is_image;
    }

    public void setIs_image(int is_image) {
        this.is_image = is_image;
    }

    public String getAsset_url() {
        return asset_url;
    }

    public void setAsset_url(String asset_url) {
        this.asset_url = asset_url;
    }

    public boolean getIsFavorited() {
        return isFavorited;
    }

    public void setFavorited(boolean favorited) {
        isFavorited = favorited;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

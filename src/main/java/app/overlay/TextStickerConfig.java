/*
 * Holds the settings of one text overlay (text, typeface, text and background colors, alignment)
 * and reports its overlay type as TEXT. Identity comes from a random UUID made at construction,
 * not from the content.
 */
package app.overlay;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.UUID;

public class TextStickerConfig implements Overlay {
    /**
     * Only this field defines equals and hashCode. Two stickers with identical settings are
     * unequal, and editing text or colors leaves the hash unchanged, so an edited sticker can
     * still be found in a hash-based set or map.
     */
    public final String identifierId;
    public String text;
    public Typeface font;
    public int color;
    public int backgroundColor;
    public Paint.Align align;

    public TextStickerConfig(String text, Paint.Align align, Typeface font, int color, int backgroundColor) {
        this.identifierId = UUID.randomUUID().toString();
        this.text = text;
        this.color = color;
        this.font = font;
        this.backgroundColor = backgroundColor;
        this.align = align;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns font unchanged, which is null when no typeface was given.
     */
    public Typeface getFont() {
        Typeface typeface = font;
        if (typeface == null){
            return null;
        }
        return typeface;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so an instance of a subclass is never equal to this one.
        if (obj == null || TextStickerConfig.class != obj.getClass()) {
            return false;
        }
        TextStickerConfig that = (TextStickerConfig) obj;
        return identifierId.equals(that.identifierId);
    }

    @Override
    public int hashCode() {
        return identifierId.hashCode();
    }

    @Override
    public OverlayType getType() {
        return OverlayType.TEXT;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TextStickerConfig{ic_action_text='");
        sb.append(text);
        sb.append('\'');
        sb.append(", font=");
        sb.append(font);
        sb.append(", color=");
        sb.append(color);
        sb.append(", backgroundColor=");
        sb.append(backgroundColor);
        sb.append(", align=");
        sb.append(align);
        sb.append(", identifierId='");
        sb.append(identifierId);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}

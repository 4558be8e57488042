/*
 * ButterKnife view binding for EmojiAdapter.MyViewHolder: it finds the sticker ImageView in the
 * row on construction and clears it on unbind.
 */
package com.galterio.videomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galterio.videomaker.R;

public class EmojiAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public EmojiAdapter.MyViewHolder target;

  public EmojiAdapter$MyViewHolder_ViewBinding(EmojiAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.stickerImageView = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'stickerImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmojiAdapter.MyViewHolder target = this.target;
    // Throws on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickerImageView = null;
  }
}

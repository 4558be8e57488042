/*
 * ButterKnife view binding for EmojiSelectionAdapter.MyViewHolder: on construction it finds the
 * sticker image and the close icon in the row and assigns them; unbind clears both.
 */
package com.galterio.videomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galterio.videomaker.R;

public class EmojiSelectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public EmojiSelectionAdapter.MyViewHolder target;

  public EmojiSelectionAdapter$MyViewHolder_ViewBinding(EmojiSelectionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.stickerImageView = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'stickerImageView'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    EmojiSelectionAdapter.MyViewHolder target = this.target;
    // The first unbind sets target to null, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickerImageView = null;
    target.iv_close = null;
  }
}

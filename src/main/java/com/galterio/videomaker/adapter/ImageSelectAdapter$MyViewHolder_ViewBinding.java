/*
 * ButterKnife view binding for ImageSelectAdapter.MyViewHolder: on construction it finds the image
 * and the crop icon in the row and assigns them; unbind clears both fields.
 */
package com.galterio.videomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galterio.videomaker.R;

public class ImageSelectAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ImageSelectAdapter.MyViewHolder target;

  public ImageSelectAdapter$MyViewHolder_ViewBinding(ImageSelectAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.selectedImageView = Utils.findRequiredViewAsType(source, R.id.iv_selected_image, "field 'selectedImageView'", ImageView.class);
    target.cropButton = Utils.findRequiredViewAsType(source, R.id.ib_crop, "field 'cropButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageSelectAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedImageView = null;
    target.cropButton = null;
  }
}

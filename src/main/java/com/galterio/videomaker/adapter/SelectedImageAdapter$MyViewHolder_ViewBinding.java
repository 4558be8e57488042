/*
 * Connects a SelectedImageAdapter.MyViewHolder to its row layout. The constructor finds the image
 * view and the two frame layouts by id inside the source view and stores them in the holder's
 * fields. unbind sets those fields back to null. A lookup that finds no view of the expected type
 * throws, so the layout must contain all three ids.
 */
package com.galterio.videomaker.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galterio.videomaker.R;

public class SelectedImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SelectedImageAdapter.MyViewHolder target;

  @UiThread
  public SelectedImageAdapter$MyViewHolder_ViewBinding(SelectedImageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.selectedImageView = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'selectedImageView'", ImageView.class);
    target.selectImageLayout = Utils.findRequiredViewAsType(source, R.id.fl_image_select, "field 'selectImageLayout'", FrameLayout.class);
    target.editImageLayout = Utils.findRequiredViewAsType(source, R.id.fl_image_edit, "field 'editImageLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedImageAdapter.MyViewHolder target = this.target;
    // Only the first unbind succeeds: it clears target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedImageView = null;
    target.selectImageLayout = null;
    target.editImageLayout = null;
  }
}

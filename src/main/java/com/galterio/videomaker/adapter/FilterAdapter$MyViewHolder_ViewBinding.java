/*
 * ButterKnife view binding for FilterAdapter.MyViewHolder: on construction it finds the thumbnail
 * ImageView and the CardView frame in the row and assigns them; unbind clears both.
 */
package com.galterio.videomaker.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galterio.videomaker.R;

public class FilterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public FilterAdapter.MyViewHolder target;

  public FilterAdapter$MyViewHolder_ViewBinding(FilterAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.filterThumbnails = Utils.findRequiredViewAsType(source, R.id.iv_filter_image, "field 'filterThumbnails'", ImageView.class);
    target.frameCardView = Utils.findRequiredViewAsType(source, R.id.cv_farme, "field 'frameCardView'", CardView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.MyViewHolder target = this.target;
    // Throws IllegalStateException on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterThumbnails = null;
    target.frameCardView = null;
  }
}

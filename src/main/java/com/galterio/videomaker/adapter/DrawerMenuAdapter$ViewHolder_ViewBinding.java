/*
 * ButterKnife view binding for DrawerMenuAdapter.ViewHolder: the constructor finds the icon and
 * title views in the row and assigns them to the holder, and unbind clears them.
 */
package com.galterio.videomaker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galterio.videomaker.R;

public class DrawerMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DrawerMenuAdapter.ViewHolder target;

  public DrawerMenuAdapter$ViewHolder_ViewBinding(DrawerMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageMenuImageView = Utils.findRequiredViewAsType(source, R.id.iv_drawer_menu, "field 'imageMenuImageView'", ImageView.class);
    target.nameMenuTextView = Utils.findRequiredViewAsType(source, R.id.tv_drawer_menu, "field 'nameMenuTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerMenuAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMenuImageView = null;
    target.nameMenuTextView = null;
  }
}

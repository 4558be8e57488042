/*
 * Connects StickerActivity to its layout. The constructor finds each required view by id, assigns
 * it to the activity's public fields, and routes clicks on the Add and back views to the
 * activity's handlers through debouncing listeners. unbind reverses this once, clearing the fields
 * and detaching both listeners.
 */
package com.galterio.videomaker.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;

public class StickerActivity_ViewBinding implements Unbinder {
  public StickerActivity target;

  public View addView;

  public View backView;

  public StickerActivity_ViewBinding(final StickerActivity target, View source) {
    this.target = target;

    View view;
    target.stickerRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_stickers_layout, "field 'stickerRecycleView'", RecyclerView.class);
    target.stickerSelectionRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_stickers_selection, "field 'stickerSelectionRecycleView'", RecyclerView.class);
    target.selectionStickersCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_image_count, "field 'selectionStickersCount'", TextView.class);
    // tv_add is both a field and a click target, so it is looked up once as a plain View, cast for
    // the field, and kept in addView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'adStickerButton' and method 'onClickAdd'");
    target.adStickerButton = Utils.castView(view, R.id.tv_add, "field 'adStickerButton'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAdd();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickBackIcon'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBackIcon();
      }
    });
  }

  @Override
  public void unbind() {
    StickerActivity target = this.target;
    // Throws on a second call, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickerRecycleView = null;
    target.stickerSelectionRecycleView = null;
    target.selectionStickersCount = null;
    target.adStickerButton = null;
    target.titleTextView = null;
    target.bannerView = null;

    // Removing the listeners stops the two views from holding the activity after the bindings are
    // cleared.
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

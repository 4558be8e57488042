/*
 * ButterKnife binding for EmojiActivity: the constructor finds the required views by id, stores
 * them in the activity's fields and routes clicks on the add and back views to onClickAdd and
 * onClickBackIcon through debouncing listeners. It keeps both clickable views so that unbind can
 * remove their listeners after clearing the fields.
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

public class EmojiActivity_ViewBinding implements Unbinder {
  public EmojiActivity target;

  public View addView;

  public View backView;

  public EmojiActivity_ViewBinding(final EmojiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or the view has another type, naming the quoted
    // field in the error.
    target.stickerRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_stickers_layout, "field 'stickerRecycleView'", RecyclerView.class);
    target.stickerSelectionRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_stickers_selection, "field 'stickerSelectionRecycleView'", RecyclerView.class);
    target.selectionStickersCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_image_count, "field 'selectionStickersCount'", TextView.class);
    // tv_add is both a field and a click target, so it is found once as a plain View and then cast
    // to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'adStickerButton' and method 'onClickAdd'");
    target.adStickerButton = Utils.castView(view, R.id.tv_add, "field 'adStickerButton'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdd();
      }
    });
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
    // The back icon is only a click target and sets no field.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickBackIcon'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBackIcon();
      }
    });
  }

  @Override
  public void unbind() {
    EmojiActivity target = this.target;
    // target is set to null before anything is cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickerRecycleView = null;
    target.stickerSelectionRecycleView = null;
    target.selectionStickersCount = null;
    target.adStickerButton = null;
    target.bannerView = null;

    // Both kept views lose their listeners, so clicks after unbind no longer reach the activity.
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * ButterKnife binding for CreateVideoActivity: the constructor finds the four required views in
 * source by id, stores them in the activity's fields and routes clicks on the back button to
 * onClickBack through a debouncing listener. It keeps that view so unbind can later remove the
 * listener after clearing the fields.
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

public class CreateVideoActivity_ViewBinding implements Unbinder {
  public CreateVideoActivity target;

  public View backView;

  public CreateVideoActivity_ViewBinding(final CreateVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the quoted field in the error.
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_creation_video_list, "field 'videoRecyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.noVideoMessageText = Utils.findRequiredViewAsType(source, R.id.tv_no_videos, "field 'noVideoMessageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CreateVideoActivity target = this.target;
    // target is set to null first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRecyclerView = null;
    target.bannerView = null;
    target.title = null;
    target.noVideoMessageText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

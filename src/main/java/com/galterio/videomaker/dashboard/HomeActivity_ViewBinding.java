/*
 * Wires HomeActivity's views and clicks. The constructor looks up each required view in source,
 * assigns it to the matching field of target and attaches debouncing listeners that call
 * onClickMenu and onClickSort. unbind reverses this by nulling the fields and detaching both
 * listeners, and it may run only once.
 */
package com.galterio.videomaker.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.galterio.videomaker.R;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  public View sortView;

  public View menuView;

  /**
   * Each findRequired call throws IllegalStateException naming the field or method when the id is
   * missing or, for the typed form, has another type, so a layout mismatch fails at bind time.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.menuDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_main_drawer, "field 'menuDrawerLayout'", DrawerLayout.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'videoRecyclerView'", RecyclerView.class);
    target.versionCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionCodeTextView'", TextView.class);
    target.drawerMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_drawer, "field 'drawerMenuRecyclerView'", RecyclerView.class);
    target.noInternetLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_internet_layout, "field 'noInternetLinearLayout'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.av_banner, "field 'bannerView'", AdView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'progressBar'", SpinKitView.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.lv_progress_container, "field 'progressContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_menu, "method 'onClickMenu'");
    // The clicked views are kept in menuView and sortView so unbind can detach their listeners.
    menuView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sort_by, "method 'onClickSort'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSort();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is set to null first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuDrawerLayout = null;
    target.videoRecyclerView = null;
    target.versionCodeTextView = null;
    target.drawerMenuRecyclerView = null;
    target.noInternetLinearLayout = null;
    target.bannerView = null;
    target.progressBar = null;
    target.progressContainer = null;

    // Removing the listeners stops the views from holding callbacks into the activity.
    menuView.setOnClickListener(null);
    menuView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}

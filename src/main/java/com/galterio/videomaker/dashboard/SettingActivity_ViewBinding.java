/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's public fields, and gives six clickable rows a listener that forwards
 * to the matching activity method. The clickable views are kept in fields so unbind can detach
 * their listeners later; unbind clears everything and may run only once per binding.
 */
package com.galterio.videomaker.dashboard;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galterio.videomaker.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  public SettingActivity target;

  public View backView;

  public View clearCacheView;

  public View privacyPolicyView;

  public View rateUsView;

  public View shareView;

  public View versionView;

  /**
   * Each lookup fails with an exception when the id is absent from source or the view has another
   * type, so a layout that drops one of these ids breaks at bind time rather than at first use.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.cacheSizeTextView = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'cacheSizeTextView'", TextView.class);
    target.pushNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.swc_push_notification, "field 'pushNotificationSwitch'", Switch.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'versionTextView'", TextView.class);
    target.pushMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_push_msg, "field 'pushMessageTextView'", TextView.class);
    target.updateMessage = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'updateMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; the activity handlers also pass through
    // debounceClick on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache_data, "method 'onClickClearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onClickPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate_us, "method 'onClickRateUs'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRateUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onClickVersion'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickVersion();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws here instead of touching listeners that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // After this the activity's view fields are null, so any handler that touches them after
    // unbind fails.
    target.cacheSizeTextView = null;
    target.pushNotificationSwitch = null;
    target.versionTextView = null;
    target.pushMessageTextView = null;
    target.updateMessage = null;

    // Listeners are removed so the views no longer hold references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    versionView.setOnClickListener(null);
    versionView = null;
  }
}

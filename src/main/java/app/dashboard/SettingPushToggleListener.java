/*
 * Handles the push-notification switch on the settings screen. It flips the activity's pushEnabled
 * flag, stores it in preferences under "push_enable", and swaps the explanatory text between two
 * messages.
 */
package app.dashboard;

import android.widget.CompoundButton;

import com.galterio.videomaker.R;
import com.galterio.videomaker.dashboard.SettingActivity;

public class SettingPushToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public SettingPushToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The flag is negated instead of being set from checked, so it matches the switch only if
        // pushEnabled matched the switch's starting state.
        activity.pushEnabled = !activity.pushEnabled;
        activity.preferences.enabled = activity.pushEnabled;
        activity.preferences.prefs.edit().putBoolean("push_enable", activity.preferences.enabled).apply();
        // Whichever of the two messages is not shown now is shown next.
        if (activity.pushMessageTextView.getText().toString().equals(activity.getResources().getString(R.string.push_unmute_notification_message))) {
            activity.pushMessageTextView.setText(activity.getResources().getString(R.string.push_notification_message));
        } else {
            activity.pushMessageTextView.setText(activity.getResources().getString(R.string.push_unmute_notification_message));
        }
    }
}

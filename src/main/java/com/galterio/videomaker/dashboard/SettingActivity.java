/*
 * Settings screen that reports how much disk the app's cache directory and a media folder under
 * DCIM take up, lets the user wipe both, and shows the push toggle, app version and update notice
 * read from the inherited preferences. onCreate inflates the layout, binds the views and then
 * calls refreshSettings once, so every bound field is set before it is read. Each tap goes through
 * the inherited debounceClick gate before it acts. The size helpers work together: folderSize
 * feeds the total, formatSize turns it into text, and the two delete helpers serve the clear-cache
 * row.
 */
package com.galterio.videomaker.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galterio.videomaker.R;

import app.dashboard.BaseActivity;
import app.dashboard.SettingPushToggleListener;

import app.utils.BitmapUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_cache_size)
    public TextView cacheSizeTextView;
    @BindView(R.id.swc_push_notification)
    public Switch pushNotificationSwitch;
    @BindView(R.id.tv_version_code)
    public TextView versionTextView;
    @BindView(R.id.tv_push_msg)
    public TextView pushMessageTextView;
    @BindView(R.id.tv_update)
    public TextView updateMessage;
    public Boolean pushEnabled;
    /**
     * Byte total built by refreshSettings; it starts at 0 and is only ever added to.
     */
    public long size = 0;

    /**
     * Sums the cache entries and the media folder into size, then fills every bound view; it must
     * run after ButterKnife.bind or the view fields are still null.
     */
    public void refreshSettings() {

        File dir = getCacheDir();
        File[] files = dir.listFiles();
        Log.e("size", String.valueOf(files.length));
        // Each entry of the cache dir is summed with everything below it, as clearing removes it all.
        for (File file : files) {
            size = size + folderSize(file);
        }
        // A media folder that does not exist adds 0, because folderSize returns 0 for a missing
        // path.
        if (getMediaDirectory() != null) {
            size = size + folderSize(getMediaDirectory());
        }
        cacheSizeTextView.setText(formatSize(size));

        Log.e("size", String.valueOf(size));

        cacheSizeTextView.setText(formatSize(size));

        // Falls back to preferences.enabled until the user has toggled the switch.
        pushEnabled = preferences.prefs.getBoolean("push_enable", preferences.enabled);
        pushNotificationSwitch.setChecked(pushEnabled);

        versionTextView.setText("1.0.4");
        String message = getString(R.string.app_is_up_to_date);
        // A stored release number above 3 counts as newer, and with nothing stored the default 3
        // keeps the up-to-date text; for example, a stored 4 with no stored name gives "1.0.4 is
        // available".
        if (preferences.prefs.getInt("latest_release_version", 3) > 3) {
            message = preferences.prefs.getString("latest_release_version_name", "1.0.4") + " is available";
        }
        updateMessage.setText(message);

        // The listener is attached after setChecked so that restoring the saved state does not
        // fire it.
        pushNotificationSwitch.setOnCheckedChangeListener(new SettingPushToggleListener(SettingActivity.this));
    }

    @OnClick(R.id.ll_version)
    public void onClickVersion() {
        if (debounceClick()) {
            // Uses the same threshold as refreshSettings, so the row opens the store listing
            // exactly when it shows an update notice.
            if (preferences.prefs.getInt("latest_release_version", 3) > 3) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.galterio.videomaker"));
                startActivity(intent);
            } else {
                Toast.makeText(this, getString(R.string.app_is_up_to_date), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Scales by powers of 1024, with digitGroups as the floor of log base 1024 of size: 1536 gives
     * 1.06, floored to 1, so 1536/1024 prints "1.5 kB", while 1023 gives 0 and prints "1,023
     * Bytes". units has five entries, so size must stay below 1024^5 bytes.
     */
    public static String formatSize(long size) {
        // Also keeps 0 away from log10, which would give negative infinity.
        if (size <= 0) {
            return "0 Bytes";
        }

        String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size
                / Math.pow(1024, digitGroups))
                + " " + units[digitGroups];
    }

    // Output folder under DCIM; counted and cleared together with the cache
    public File getMediaDirectory() {
        // Builds the path without checking that it exists, so the result is never null.
        @SuppressWarnings("deprecation")
        File sdCard = new File(Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_DCIM) + "/GalteRio");
        return sdCard;
    }

    /**
     * Depth-first delete that stops at the first child it cannot remove and returns false, leaving
     * the rest in place; a null or missing path also gives false. Applied to getCacheDir, it
     * removes that directory itself as well.
     */
    public final boolean deleteRecursively(File dir) {

        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory goes last because File.delete cannot remove a directory that still has
            // entries.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Best-effort delete that ignores every failure, a folder that cannot be listed included, and
     * always returns true.
     */
    public boolean deleteQuietly(File file) {
        // Listed before the directory check; for a plain file this is null and the loop is
        // skipped.
        File[] children = file.listFiles();
        if (file.isDirectory() && children != null) {
            for (File child : children) {
                deleteQuietly(child);
            }
        }
        file.delete();
        return true;
    }

    /**
     * Breadth-first walk over a FIFO queue that adds length() for every entry found, folders as
     * well as files, and queues each subfolder. Example: a folder holding a 100-byte file and a
     * subfolder with a 50-byte file gives 100 + the subfolder's own length + 50. A null or missing
     * path gives 0, and a plain file gives its own length.
     */
    static long folderSize(File directory) {
        if (directory == null || !directory.exists()) {
            return 0;
        }
        if (!directory.isDirectory()) {
            return directory.length();
        }
        List<File> items = new LinkedList<File>();
        items.add(directory);
        long result = 0;

        while (!items.isEmpty()) {
            File file = items.remove(0);
            if (!file.exists()) {
                continue;
            }
            File[] files = file.listFiles();
            // Folders that cannot be listed, or are empty, add nothing further.
            if (files == null || files.length == 0) {
                continue;
            }
            for (File each : files) {
                long bytes = each.length();
                result += bytes;
                if (each.isDirectory()) {
                    items.add(each);
                }
            }

        }
        Log.d("viv", String.valueOf(result));
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        refreshSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.ib_back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.ll_cache_data)
    public void onClickClearCache() {
        if (debounceClick()) {
            // The label and toast change only if both results are true; deleteQuietly always
            // returns true, so the cache deletion decides.
            boolean cacheDeleted = deleteRecursively(getCacheDir());
            boolean mediaDeleted = false;
            if (getMediaDirectory() != null) {
                mediaDeleted = deleteQuietly(getMediaDirectory());
            }
            if (cacheDeleted && mediaDeleted) {
                cacheSizeTextView.setText(getString(R.string.zero_kb));
                Toast.makeText(this, R.string.clear_cache_toast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.ll_privacy_policy)
    public void onClickPrivacyPolicy() {
        if (debounceClick()) {
            // The link opens only with a network connection; otherwise a toast tells the user.
            if (BitmapUtils.isNetworkAvailable(this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://docs.google.com/document/d/PRIVACY_POLICY_DOCUMENT_ID/edit"));
                startActivity(intent);
            } else {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.ll_rate_us)
    public void onClickRateUs() {
        if (debounceClick()) {
            if (BitmapUtils.isNetworkAvailable(this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.galterio.videomaker"));
                startActivity(intent);
            } else {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.ll_share)
    public void onClickShare() {
        if (debounceClick()) {
            // shareApp is inherited from BaseActivity.
            if (BitmapUtils.isNetworkAvailable(this)) {
                shareApp();
            } else {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

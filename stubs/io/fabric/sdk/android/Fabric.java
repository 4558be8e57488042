// Stand-in for Fabric (io.fabric.sdk.android.Fabric.with): the kits need no setup here.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}

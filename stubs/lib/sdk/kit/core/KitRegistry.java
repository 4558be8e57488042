// Stand-in for Fabric (io.fabric.sdk.android.Fabric.with, under the readable name
// lib.sdk.kit.core.KitRegistry): the kits need no setup here.
package lib.sdk.kit.core;

import android.content.Context;

public final class KitRegistry {

    public static void register(Context context, Kit... kits) {
    }

    public abstract static class Kit {
    }
}

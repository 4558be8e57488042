// Stand-in for the Google Mobile Ads internal mediation adapter creator (obfuscated in the real SDK
// too): there are no adapters.
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}

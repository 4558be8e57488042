// Stand-in for the Crashlytics kit (com.crashlytics.android.Crashlytics, under the readable name
// lib.report.kit.ReportingKit): nothing to report to.
package lib.report.kit;

import lib.sdk.kit.core.KitRegistry;

public class ReportingKit extends KitRegistry.Kit {
}

// Stand-in for the ButterKnife runtime's internal.Utils (ships only as an AAR): the view lookups the checked-in
// *_ViewBinding classes call. A missing or wrongly typed required view throws IllegalStateException naming the id's
// resource name and the field/method description.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {

    private static String resourceName(View view, int id) {
        try {
            return view.getContext().getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + resourceName(source, id) + "' with ID " + id
                    + " for " + who + " was not found. If this view is optional add '@Nullable' (fields) or"
                    + " '@Optional' (methods) annotation.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + resourceName(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type (" + view.getClass().getName() + ", expected " + cls.getName() + ").", e);
        }
    }
}

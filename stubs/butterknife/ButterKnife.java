// Stand-in for the ButterKnife runtime (ships only as an AAR): bind constructs the checked-in <Target>_ViewBinding
// class of the target (every class the app binds has one) by reflection with (target, source view).
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(Object target, View source) {
        Class<?> cls = target.getClass();
        String name = cls.getName();
        try {
            Class<?> bindingClass = Class.forName(name + "_ViewBinding", true, cls.getClassLoader());
            Constructor<?> constructor = bindingClass.getConstructor(cls, View.class);
            return (Unbinder) constructor.newInstance(target, source);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException e) {
            throw new RuntimeException("Unable to create binding instance for " + name, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding instance for " + name, cause);
        }
    }
}

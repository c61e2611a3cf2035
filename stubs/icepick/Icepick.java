// Stand-in for icepick (not served by any registry): runs the "<class name>$$Icepick" injector of a target
// (or of its nearest superclass that has one) to save its @State fields into a Bundle and restore them.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {

    private static final Injector.Object<Object> NO_INJECTOR = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        injector(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (state != null) {
            injector(target.getClass()).restore(target, state);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injector(Class<?> type) {
        Injector.Object<Object> injector = INJECTORS.get(type);
        if (injector != null) {
            return injector;
        }
        injector = NO_INJECTOR;
        for (Class<?> c = type; c != null && !isFramework(c.getName()); c = c.getSuperclass()) {
            try {
                Class<?> found = Class.forName(c.getName() + "$$Icepick", true, c.getClassLoader());
                injector = (Injector.Object<Object>) found.getDeclaredConstructor().newInstance();
                break;
            } catch (ClassNotFoundException e) {
                // none for this class: look at its superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + c.getName() + "$$Icepick", e);
            }
        }
        INJECTORS.put(type, injector);
        return injector;
    }

    private static boolean isFramework(String name) {
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }
}

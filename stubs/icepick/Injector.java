// Stand-in for icepick (not served by any registry): the base of the committed $$Icepick injectors and the
// helper that keeps their fields in the Bundle under "<field name><injector base key>".
package icepick;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    public static class Object<T> {

        public void save(T target, Bundle state) {
        }

        public void restore(T target, Bundle state) {
        }
    }

    public static class Helper {

        private final String baseKey;

        // The bundlers serve only custom-typed @State fields, which the app has none of.
        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
        }

        @SuppressWarnings({"unchecked", "deprecation"})
        public <T extends Serializable> T getSerializable(Bundle state, String key) {
            return (T) state.getSerializable(key + baseKey);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(key + baseKey, value);
        }
    }
}

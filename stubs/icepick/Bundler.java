// Stand-in for icepick (not served by any registry): puts a value of a custom type into a Bundle and gets it back.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {

    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}

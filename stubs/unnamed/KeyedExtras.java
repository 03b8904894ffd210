package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;
import java.util.Map;

/** androidx.lifecycle's CreationExtras as the code reads it: {@link #map} is the real extras map. */
public abstract class KeyedExtras extends unnamed.CreationExtras {
    public final Map map = getExtras$lifecycle_viewmodel();

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return (T) map.get(key);
    }
}

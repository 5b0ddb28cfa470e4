/*
 * Builds a lookup from remote classes to factories: each Component pairs a RemoteType subclass
 * with a Provider, and the registry constructor copies each component's pair into one HashMap
 * keyed by that class.
 */
package lanmedor;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ComponentRegistry {

  private final Map factories = new HashMap();

  @KeepForSdk
  public ComponentRegistry(@NonNull Set<Component> components) {
    for (Component component : components) {
      // If two components share a remote class, put overwrites, so only one factory is kept,
      // depending on the set's iteration order.
      factories.put(component.getRemoteClass(), component.getFactory());
    }
  }

  @KeepForSdk
  public static class Component {
    private final Class remoteClass;
    private final Provider factory;

    @KeepForSdk
    public <RemoteT extends RemoteType> Component(
        @NonNull Class<RemoteT> remoteClass,
        @NonNull Provider<Object> factory) {
      this.remoteClass = remoteClass;
      this.factory = factory;
    }

    final Class getRemoteClass() {
      return remoteClass;
    }

    final Provider getFactory() {
      return factory;
    }
  }
}

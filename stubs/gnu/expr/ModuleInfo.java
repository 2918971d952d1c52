// Stand-in for Kawa's gnu.expr.ModuleInfo: the registry of each module class's running instance.
package gnu.expr;

import java.util.Map;
import java.util.WeakHashMap;

public class ModuleInfo {
  private static final Map<Class<?>, Object> INSTANCES = new WeakHashMap<>();

  public static synchronized void register(Object module) {
    INSTANCES.put(module.getClass(), module);
  }
}

// Stand-in for Kawa's gnu.kawa.reflect.Invoke: make builds an object of the named class from its one constructor
// argument (a component from its container); method and call find and call a public method by name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Invoke extends Procedure {
  public static final Invoke make = new Invoke();

  @Override
  public Object applyN(Object[] args) throws Throwable {
    Class<?> type = Class.forName(args[0].toString());
    for (Constructor<?> constructor : type.getConstructors()) {
      Class<?>[] params = constructor.getParameterTypes();
      if (params.length == 1 && params[0].isInstance(args[1])) {
        try {
          return constructor.newInstance(args[1]);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    }
    throw new IllegalArgumentException("no constructor of " + type.getName() + " takes " + args[1]);
  }

  public static Method method(Class<?> type, String name, int argCount) throws NoSuchMethodException {
    // Picks the first match by name and count; Kawa's Invoke also ranks overloads by argument
    // type.
    for (Method method : type.getMethods()) {
      if (method.getName().equals(name) && method.getParameterCount() == argCount) {
        return method;
      }
    }
    throw new NoSuchMethodException(type.getName() + "." + name + " with " + argCount + " arguments");
  }

  public static Object call(Method method, Object target, Object[] args) throws Throwable {
    try {
      method.setAccessible(true);
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }
}

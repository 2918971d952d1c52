// Stand-in for the YAIL runtime: the statics that the compiled screens call. Components are named by symbols bound
// in *this-form*; values are coerced to the block's type ('number', 'text', 'boolean'), then to the Java parameter's.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.mapping.Environment;
import gnu.mapping.Symbol;
import gnu.math.DFloNum;
import gnu.math.IntNum;
import java.lang.reflect.Method;
import java.util.Random;
import kawa.standard.Scheme;

public class runtime extends ModuleBody {
  public static final runtime $instance = new runtime();
  public static final ModuleMethod get$Mnproperty = new ModuleMethod($instance, 1, "get-property", 8194);
  public static final ModuleMethod random$Mninteger = new ModuleMethod($instance, 2, "random-integer", 8194);
  public static final ModuleMethod close$Mnapplication = new ModuleMethod($instance, 3, "close-application", 0);
  public static final ModuleMethod open$Mnanother$Mnscreen = new ModuleMethod($instance, 4, "open-another-screen", 4097);
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  public static Object $Stthis$Mnform$St;
  private static final Random RANDOM = new Random();

  /** The module's body: everything here is static, so nothing is left to run or set up. */
  public void run() {}

  /**
   * This does nothing here, while the runtime's init-runtime also sets *this-form*, so setThisForm
   * has to be called before anything reaches form().
   */
  public static void initRuntime() {}

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  private static Form form() {
    return (Form) $Stthis$Mnform$St;
  }

  @Override
  public Object apply0(ModuleMethod method) throws Throwable {
    if (method.selector == 3) {
      form().finishApplication();
      return null;
    }
    return super.apply0(method);
  }

  @Override
  public Object apply1(ModuleMethod method, Object arg) throws Throwable {
    if (method.selector == 4) {
      form().switchForm(arg.toString());
      return null;
    }
    return super.apply1(method, arg);
  }

  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    switch (method.selector) {
      case 1:
        // The result is not passed through sanitizeComponentData, unlike the runtime's
        // get-property, so an int property comes back as a Java Integer.
        return invoke(lookupComponent(arg1), arg2.toString(), new Object[0], LList.Empty);
      case 2: {
        double a = ((Number) arg1).doubleValue();
        double b = ((Number) arg2).doubleValue();
        // Both bounds are included.
        return IntNum.make(RANDOM.nextLong(Math.round(Math.min(a, b)), Math.round(Math.max(a, b)) + 1));
      }
      default:
        return super.apply2(method, arg1, arg2);
    }
  }

  /** In the REPL, run() names the screen before the screen is bound in its own environment. */
  private static Object lookupComponent(Object name) throws Throwable {
    if (!(name instanceof Symbol)) {
      return name;
    }
    Object component = form().lookupInFormEnvironment((Symbol) name);
    return component == Boolean.FALSE && name == SlotGet.field.apply2(form(), "form$Mnname$Mnsymbol") ? form() : component;
  }

  private static Object coerce(Object value, Object type, String where) {
    try {
      switch (type.toString()) {
        case "number":
          return value instanceof Number ? value : DFloNum.make(Double.parseDouble(value.toString().trim()));
        case "text":
          return String.valueOf(value);
        case "boolean":
          return (Boolean) value;
        default:
          return value;
      }
    } catch (RuntimeException e) {
      throw new YailRuntimeError(where + " cannot take " + value + " as " + type, "Bad arguments to " + where);
    }
  }

  private static Object invoke(Object target, String name, Object[] args, LList types) throws Throwable {
    Object[] kinds = types.toArray();
    Method method = Invoke.method(target.getClass(), name, args.length);
    Class<?>[] params = method.getParameterTypes();
    Object[] values = new Object[args.length];
    for (int i = 0; i < args.length; i++) {
      Object value = coerce(args[i], kinds[i], name);
      Class<?> param = params[i];
      values[i] = param == int.class ? Integer.valueOf(((Number) value).intValue())
          : param == float.class ? Float.valueOf(((Number) value).floatValue())
          : param == double.class ? Double.valueOf(((Number) value).doubleValue())
          : value;
    }
    return Invoke.call(method, target, values);
  }

  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type)
      throws Throwable {
    return invoke(lookupComponent(component), property.toString(), new Object[] {value}, LList.list1(type));
  }

  public static Object callComponentMethod(Object component, Object method, Object args, Object types)
      throws Throwable {
    // The Java method's result comes back as it is, while the runtime's call-component-method
    // passes it through sanitize-component-data.
    return invoke(lookupComponent(component), method.toString(), ((LList) args).toArray(), (LList) types);
  }

  public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name) throws Throwable {
    Object[] values = ((LList) args).toArray();
    Object[] kinds = ((LList) types).toArray();
    for (int i = 0; i < values.length; i++) {
      values[i] = coerce(values[i], kinds[i], name.toString());
    }
    return Scheme.apply.apply2(primitive, LList.makeList(values, 0));
  }

  /** An event's Java numbers become YAIL numbers. */
  public static Object sanitizeComponentData(Object data) {
    // Only Java numbers are converted here, while the runtime's sanitize-component-data also turns
    // Java collections into YAIL lists.
    return data instanceof Integer || data instanceof Long ? IntNum.make(((Number) data).longValue())
        : data instanceof Float || data instanceof Double ? DFloNum.make(((Number) data).doubleValue())
        : data;
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) {
    form().addToFormEnvironment(name, value);
  }

  public static void addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) {
    form().addToGlobalVarEnvironment(name, value);
  }

  public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue) throws Throwable {
    Environment globals = (Environment) SlotGet.field.apply2(form(), "global$Mnvar$Mnenvironment");
    return globals.isBound(name) ? globals.get(name) : defaultValue;
  }

  public static Object addComponentWithinRepl(Object container, Object type, Object name, Object replThunk)
      throws Throwable {
    Object component = Invoke.make.apply2(type, lookupComponent(container));
    SlotSet.set$Mnfield$Ex.apply3(form(), name, component);
    form().addToFormEnvironment((Symbol) name, component);
    Scheme.applyToArgs.apply1(replThunk);
    form().callInitialize(component);
    return component;
  }
}

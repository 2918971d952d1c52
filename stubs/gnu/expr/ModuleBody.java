// Stand-in for Kawa's gnu.expr.ModuleBody: a module whose procedures are ModuleMethods told apart by selector.
// A subclass handles its selectors; by default a call of any arity is accepted and ends in applyN.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

public abstract class ModuleBody {
  public Object apply0(ModuleMethod method) throws Throwable {
    return applyN(method, new Object[0]);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    return applyN(method, new Object[] {arg1});
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    return applyN(method, new Object[] {arg1, arg2});
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    return applyN(method, new Object[] {arg1, arg2, arg3, arg4});
  }

  public Object applyN(ModuleMethod method, Object[] args) throws Throwable {
    throw new IllegalArgumentException("no procedure " + method.name + " (selector " + method.selector
        + ") taking " + args.length + " arguments");
  }

  public int match0(ModuleMethod method, CallContext ctx) {
    return accept(method, ctx, 0);
  }

  public int match1(ModuleMethod method, Object arg1, CallContext ctx) {
    ctx.value1 = arg1;
    return accept(method, ctx, 1);
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
    ctx.value1 = arg1;
    ctx.value2 = arg2;
    return accept(method, ctx, 2);
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    ctx.value1 = arg1;
    ctx.value2 = arg2;
    ctx.value3 = arg3;
    ctx.value4 = arg4;
    return accept(method, ctx, 4);
  }

  public int matchN(ModuleMethod method, Object[] args, CallContext ctx) {
    ctx.values = args;
    return accept(method, ctx, args.length);
  }

  /**
   * Accepts any arity in this stub; Kawa's ModuleBody checks the count against the method's
   * numArgs and returns a nonzero no-match code.
   */
  private static int accept(ModuleMethod method, CallContext ctx, int argCount) {
    ctx.proc = method;
    ctx.pc = argCount;
    return 0;
  }

  /** Puts back the consumer that the caller swapped out, then rethrows what the body threw, if anything. */
  public static void runCleanup(CallContext ctx, Throwable failure, Consumer saved) {
    ctx.consumer = saved;
    if (failure != null) {
      ModuleBody.<RuntimeException>rethrow(failure);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void rethrow(Throwable failure) throws T {
    throw (T) failure;
  }
}

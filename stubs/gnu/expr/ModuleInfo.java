// Stand-in for Kawa's gnu.expr.ModuleInfo: where a module registers its running instance; nothing here looks one up.
package gnu.expr;

public class ModuleInfo {
  public static void register(Object module) {}
}

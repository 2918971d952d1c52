// Stand-in for Kawa's gnu.kawa.reflect.SlotGet: reads an object's public field named by a symbol or string.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

public class SlotGet extends Procedure {
  public static final SlotGet field = new SlotGet();

  @Override
  public Object applyN(Object[] args) throws Exception {
    return args[0].getClass().getField(args[1].toString()).get(args[0]);
  }
}

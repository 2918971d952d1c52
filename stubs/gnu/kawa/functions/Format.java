// Stand-in for Kawa's gnu.kawa.functions.Format: formatToString with the ~A directive, each argument's text in turn.
package gnu.kawa.functions;

public class Format {
  public static String formatToString(int flags, String format, Object[] args) {
    String[] pieces = format.split("~A", -1);
    StringBuilder out = new StringBuilder(pieces[0]);
    for (int i = 1; i < pieces.length; i++) {
      out.append(args[i - 1]).append(pieces[i]);
    }
    return out.toString();
  }
}

// Stand-in for Kawa's gnu.math.IntNum: an exact integer. make(int[]) reads little-endian 32-bit words.
package gnu.math;

/**
 * Holds one long, unlike Kawa's unbounded IntNum: make(int[]) ignores words past the second and
 * does not sign-extend a single word, so {-1} gives 4294967295.
 */
public class IntNum extends Number {
  private final long value;

  private IntNum(long value) {
    this.value = value;
  }

  public static IntNum make(long value) {
    return new IntNum(value);
  }

  public static IntNum make(int[] words) {
    long value = 0;
    for (int i = Math.min(words.length, 2); --i >= 0; ) {
      value = (value << 32) | (words[i] & 0xFFFFFFFFL);
    }
    return new IntNum(value);
  }

  @Override
  public int intValue() {
    return (int) value;
  }

  @Override
  public long longValue() {
    return value;
  }

  @Override
  public float floatValue() {
    return value;
  }

  @Override
  public double doubleValue() {
    return value;
  }

  @Override
  public String toString() {
    return Long.toString(value);
  }
}

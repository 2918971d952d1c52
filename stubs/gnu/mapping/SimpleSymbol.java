// Stand-in for Kawa's gnu.mapping.SimpleSymbol. readResolve gives the one interned symbol of a name, so symbols
// made anywhere for the same name compare by identity.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
  private static final ConcurrentHashMap<String, SimpleSymbol> TABLE = new ConcurrentHashMap<>();

  public SimpleSymbol(String name) {
    super(name);
  }

  public Object readResolve() {
    return TABLE.computeIfAbsent(name, key -> this);
  }
}

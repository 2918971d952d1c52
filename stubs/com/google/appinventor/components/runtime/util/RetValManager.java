// Stand-in for the component runtime's RetValManager: queues what the app sends back to a live (REPL) session
// until the session fetches it.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

public class RetValManager {
  private static final List<String> PENDING = new ArrayList<>();

  public static synchronized void sendError(String error) {
    PENDING.add(error);
  }

  public static synchronized List<String> fetch() {
    List<String> sent = new ArrayList<>(PENDING);
    PENDING.clear();
    return sent;
  }
}

// Stand-in for the component runtime's AppInventorCompatActivity: the activity every screen is, and whether the
// app asked for the classic look.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public class AppInventorCompatActivity extends Activity {
  private static boolean classicMode;

  public static void setClassicModeFromYail(boolean classic) {
    classicMode = classic;
  }
}

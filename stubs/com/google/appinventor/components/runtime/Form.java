// Stand-in for the component runtime's Form: a screen. onCreate lays out a vertical column, runs the screen's
// $define (which builds its components), then raises the screen's own Initialize once the column is laid out.
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import com.google.youngandroid.runtime;
import gnu.kawa.reflect.Invoke;
import gnu.mapping.Symbol;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class Form extends AppInventorCompatActivity implements Component, HandlesEventDispatching {
  private static Form activeForm;
  LinearLayout layout;
  private String appName;
  final ArrayList<Runnable> onDestroy = new ArrayList<>();

  public static Form getActiveForm() {
    return activeForm;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activeForm = this;
    runtime.setThisForm();
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
    layout.post(() -> EventDispatcher.dispatchEvent(this, "Initialize"));
  }

  /** The screen in front is the active form. */
  @Override
  public void onResume() {
    super.onResume();
    activeForm = this;
  }

  /** Frees what the screen's components hold, such as a Player's music. */
  @Override
  public void onDestroy() {
    super.onDestroy();
    onDestroy.forEach(Runnable::run);
  }

  public abstract void $define();

  public abstract Object lookupInFormEnvironment(Symbol name);

  public abstract void addToFormEnvironment(Symbol name, Object value);

  public abstract void addToGlobalVarEnvironment(Symbol name, Object value);

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return this;
  }

  /** Calls the component's Initialize() where it has one. */
  public void callInitialize(Object component) throws Throwable {
    Method initialize;
    try {
      initialize = Invoke.method(component.getClass(), "Initialize", 0);
    } catch (NoSuchMethodException e) {
      return;
    }
    Invoke.call(initialize, component, new Object[0]);
  }

  /** 1 left, 2 right, 3 centre. */
  public void AlignHorizontal(int alignment) {
    layout.setGravity(alignment == 3 ? Gravity.CENTER_HORIZONTAL : alignment == 2 ? Gravity.RIGHT : Gravity.LEFT);
  }

  public void AppName(String name) {
    appName = name;
  }

  public void Title(String title) {
    setTitle(title);
  }

  public void TitleVisible(boolean visible) {
    ActionBar bar = getActionBar();
    if (bar != null) {
      if (visible) {
        bar.show();
      } else {
        bar.hide();
      }
    }
  }

  /** Starts the screen of that name, a class in this screen's package. */
  public void switchForm(String name) {
    startActivity(new Intent().setClassName(this, getClass().getPackage().getName() + "." + name));
  }

  public void finishApplication() {
    finishAffinity();
  }

  public void PermissionDenied(Component component, String functionName, String permissionName) {
    EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
  }

  /** A size in pixels: -1000 and below is a percentage of the screen's width or height (-1100 is 100%). */
  int pixels(int size, boolean horizontal) {
    DisplayMetrics screen = getResources().getDisplayMetrics();
    return size > -1000 ? size : (-size - 1000) * (horizontal ? screen.widthPixels : screen.heightPixels) / 100;
  }

  Drawable asset(String path) throws IOException {
    try (InputStream in = getAssets().open(path)) {
      return Drawable.createFromStream(in, path);
    }
  }
}

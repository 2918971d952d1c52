// Stand-in for the component runtime's Canvas: an area with a background picture that holds sprites.
package com.google.appinventor.components.runtime;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import java.io.IOException;

public class Canvas implements Component {
  final Form form;
  final FrameLayout view;
  private String backgroundImage = "";
  private int width;
  private int height;

  public Canvas(Form container) {
    form = container;
    view = new FrameLayout(container);
    // This stub's canvas raises no events. App Inventor's Canvas raises Touched, Dragged, Flung,
    // TouchDown and TouchUp.
    container.layout.addView(view, new LinearLayout.LayoutParams(0, 0));
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return form;
  }

  public String BackgroundImage() {
    return backgroundImage;
  }

  public void BackgroundImage(String path) throws IOException {
    backgroundImage = path;
    view.setBackground(form.asset(path));
  }

  public int Width() {
    return width;
  }

  public void Width(int size) {
    width = form.pixels(size, true);
    view.getLayoutParams().width = width;
    view.requestLayout();
  }

  public int Height() {
    return height;
  }

  public void Height(int size) {
    height = form.pixels(size, false);
    view.getLayoutParams().height = height;
    view.requestLayout();
  }
}

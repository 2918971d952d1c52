// Stand-in for the component runtime's ImageSprite: a picture on a canvas. Once initialized, a timer on the main
// looper moves it Speed pixels along Heading (degrees counter-clockwise from east) at each tick; when it crosses an
// edge of the canvas it is put back inside and raises EdgeReached with the edge: N 1, NE 2, E 3, SE 4, S -1, SW -2,
// W -3, NW -4. The timer stops once its screen is finishing or destroyed.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.io.IOException;

public class ImageSprite implements Component {
  /**
   * Fixed at 100 ms in this stub; the runtime's sprite has a settable Interval property with 100
   * as its default.
   */
  private static final int INTERVAL = 100;
  private final Canvas canvas;
  private final ImageView view;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private String picture = "";
  private double x;
  private double y;
  private int width;
  private int height;
  private double speed;
  private double heading;

  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      if (canvas.form.isFinishing() || canvas.form.isDestroyed()) {
        return;
      }
      if (speed > 0) {
        move();
      }
      handler.postDelayed(this, INTERVAL);
    }
  };

  public ImageSprite(Canvas container) {
    canvas = container;
    view = new ImageView(container.form);
    view.setScaleType(ImageView.ScaleType.FIT_XY);
    container.view.addView(view, new FrameLayout.LayoutParams(0, 0));
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return canvas.form;
  }

  public void Initialize() {
    handler.postDelayed(tick, INTERVAL);
  }

  private void move() {
    double radians = Math.toRadians(heading);
    x += speed * Math.cos(radians);
    y -= speed * Math.sin(radians);
    int right = canvas.Width() - width;
    int bottom = canvas.Height() - height;
    int vertical = y < 0 ? 1 : y > bottom ? -1 : 0;
    int edge = x > right ? 3 - vertical : x < 0 ? -3 - vertical : vertical;
    x = Math.max(0, Math.min(x, right));
    y = Math.max(0, Math.min(y, bottom));
    place();
    if (edge != 0) {
      EventDispatcher.dispatchEvent(this, "EdgeReached", edge);
    }
  }

  private void place() {
    view.setX((float) x);
    view.setY((float) y);
  }

  public void MoveTo(double newX, double newY) {
    x = newX;
    y = newY;
    place();
  }

  public String Picture() {
    return picture;
  }

  public void Picture(String path) throws IOException {
    picture = path;
    view.setImageDrawable(canvas.form.asset(path));
  }

  public double X() {
    return x;
  }

  public void X(double newX) {
    MoveTo(newX, y);
  }

  public double Y() {
    return y;
  }

  public void Y(double newY) {
    MoveTo(x, newY);
  }

  public int Width() {
    return width;
  }

  public void Width(int size) {
    width = size;
    view.getLayoutParams().width = size;
    view.requestLayout();
  }

  public int Height() {
    return height;
  }

  public void Height(int size) {
    height = size;
    view.getLayoutParams().height = size;
    view.requestLayout();
  }

  public double Speed() {
    return speed;
  }

  public void Speed(double pixelsPerTick) {
    speed = pixelsPerTick;
  }

  public double Heading() {
    return heading;
  }

  public void Heading(double degrees) {
    heading = degrees;
  }
}

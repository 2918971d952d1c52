// Stand-in for the component runtime's Button: a push button whose click raises Click. Shape 1 is rounded, 2
// rectangular, 3 oval, 0 the default.
package com.google.appinventor.components.runtime;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

public class Button implements Component {
  private final Form form;
  private final android.widget.Button view;
  private final GradientDrawable background = new GradientDrawable();

  public Button(Form container) {
    form = container;
    view = new android.widget.Button(container);
    // Only Click is raised here. App Inventor's Button also raises LongClick, GotFocus, LostFocus,
    // TouchDown and TouchUp.
    view.setOnClickListener(v -> EventDispatcher.dispatchEvent(this, "Click"));
    container.layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return form;
  }

  public void BackgroundColor(int argb) {
    background.setColor(argb);
    view.setBackground(background);
  }

  public void FontSize(float size) {
    view.setTextSize(size);
  }

  public void Shape(int shape) {
    background.setShape(shape == 3 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
    background.setCornerRadius(shape == 1 ? 10 * form.getResources().getDisplayMetrics().density : 0);
  }

  public String Text() {
    return view.getText().toString();
  }

  public void Text(String text) {
    view.setText(text);
  }

  public void TextColor(int argb) {
    view.setTextColor(argb);
  }
}

package valvadex.ai_edu.oooooo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, the Android host here, and walks it as a person would: it prints what each
 * screen shows, clicks its button, and opens the screen that the click started, until END's "end" closes the app.
 * Not part of the test run: mvn -B -ntp test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void walk() throws Exception {
    Activity screen = Robolectric.buildActivity(Main2.class).setup().get();
    // Needed before the walk reaches END, whose start plays the music.
    AppTest.knowTheMusic();
    while (true) {
      // Half a second lets posted work, such as Initialize, run before the screen is printed.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      System.out.println("== " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + ")");
      show(screen.findViewById(android.R.id.content), "");
      if (screen instanceof END) {
        System.out.println("Player1 playing 6x9hp.mp3: " + ((END) screen).Player1.IsPlaying());
      }
      System.out.println("-- click " + AppTest.button(screen).getText());
      AppTest.click(screen);
      Intent next = shadowOf(screen).getNextStartedActivity();
      // A click that starts no screen ends the walk; isFinishing then shows whether the app really
      // closed.
      if (next == null) {
        System.out.println("== app closed: " + screen.isFinishing());
        return;
      }
      screen = AppTest.open(next);
    }
  }

  /**
   * Prints the view tree depth-first, indented two spaces per level, with positions cut to whole
   * pixels.
   */
  private static void show(View view, String indent) {
    System.out.println(indent + view.getClass().getSimpleName() + " at (" + (int) view.getX() + ", " + (int) view.getY()
        + ") " + view.getWidth() + "x" + view.getHeight()
        + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        show(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}

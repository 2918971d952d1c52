/*
 * Drives the app's screens (Main2, Screen2, END) under Robolectric. Each test builds a screen with
 * setup() and checks its components' properties, or clicks its button and follows the intent that
 * the click started. The shared helpers find a screen's button, click it and drain the main
 * looper, and build the next activity from the started intent. Tests that need END's music first
 * register the mp3 asset with ShadowMediaPlayer. The REPL test sets static runtime fields before
 * setup and resets the repl flag in finally.
 */
package valvadex.ai_edu.oooooo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.view.ViewGroup;
import com.google.appinventor.components.runtime.Canvas;
import com.google.appinventor.components.runtime.ImageSprite;
import com.google.youngandroid.runtime;
import java.io.IOException;
import java.time.Duration;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The screens' jobs: start, Main2 to Screen2 to END, END's music, flying cat and close, and live (REPL) mode. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /** The screen's button: the last view of the screen's column. */
  static TextView button(Activity screen) {
    // Takes the first child of the content view to be the form's column, which Form.onCreate sets
    // as the content view. The button must have been added last, so a screen that adds a component
    // after its button would return the wrong view.
    ViewGroup column = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    return (TextView) column.getChildAt(column.getChildCount() - 1);
  }

  /** Clicks the screen's button, as a finger would. */
  static void click(Activity screen) {
    button(screen).performClick();
    // Draining the main looper runs the handlers the click posted, so their effects exist before
    // the caller checks them.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Builds the screen that the intent names, as Android would start it. */
  static Activity open(Intent intent) throws ClassNotFoundException {
    // Goes by the intent's class name, so it serves both the launcher intent and intents made by
    // switchForm. setup() runs create, start and resume.
    return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
        intent).setup().get();
  }

  /** Robolectric has no decoder: the music asset is made known to its MediaPlayer, as a device would know it. */
  static void knowTheMusic() throws IOException {
    try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd("6x9hp.mp3")) {
      // MediaInfo(60000, 0) gives a duration of 60000 ms and no preparation delay, so playback can
      // start at once.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fd), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
  }

  static void assertMovedInside(ImageSprite sprite, Canvas canvas) {
    // Checks only the top-left point, against the full canvas size rather than the canvas size
    // minus the sprite size.
    assertTrue(sprite.X() >= 0 && sprite.X() <= canvas.Width() && sprite.Y() >= 0 && sprite.Y() <= canvas.Height());
    assertFalse("still where the designer put it", sprite.X() == 125 && sprite.Y() == 137);
  }

  static <T extends Activity> T next(Activity from, Class<T> expected) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    // If the click started nothing, intent is null, and this line fails with a
    // NullPointerException rather than an assertion message.
    assertEquals(expected.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(expected, intent).setup().get();
  }

  @Test
  public void launcherOpensMain2WithItsComponents() throws Exception {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("valvadex.ai_edu.oooooo");
    Main2 main2 = (Main2) open(launch);
    assertEquals("start", main2.Button1.Text());
    assertEquals("nyancat.png", main2.ImageSprite1.Picture());
    assertEquals("jkhg.jpeg", main2.Canvas1.BackgroundImage());
    DisplayMetrics screen = main2.getResources().getDisplayMetrics();
    assertEquals(screen.widthPixels, main2.Canvas1.Width());
    // The expected height matches Form.pixels for a size of -1080: (1080 - 1000) * heightPixels /
    // 100. The division is integer, so a height of 470 gives 376.
    assertEquals(screen.heightPixels * 80 / 100, main2.Canvas1.Height());
    assertEquals("Main2", main2.getTitle());
  }

  @Test
  public void main2PlacesItsCatAtRandomInsideTheCanvas() {
    Main2 main2 = Robolectric.buildActivity(Main2.class).setup().get();
    assertMovedInside(main2.ImageSprite1, main2.Canvas1);
  }

  @Test
  public void startLeadsThroughScreen2ToEnd() {
    Main2 main2 = Robolectric.buildActivity(Main2.class).setup().get();
    click(main2);
    Screen2 screen2 = next(main2, Screen2.class);
    assertEquals("next", screen2.Button1.Text());
    assertEquals("nyancat.png", screen2.ImageSprite2.Picture());
    // A delta of 0 demands exactly 200.
    assertEquals(200, screen2.ImageSprite2.X(), 0);
    click(screen2);
    next(screen2, END.class);
  }

  @Test
  public void afterBackOnEndNextOpensEndAgain() throws Exception {
    knowTheMusic();
    ActivityController<Screen2> below = Robolectric.buildActivity(Screen2.class).setup();
    click(below.get());
    Intent intent = shadowOf(below.get()).getNextStartedActivity();
    // Pausing and stopping Screen2 mimics it going behind END, as it would on a device.
    below.pause().stop();
    ActivityController<END> end = Robolectric.buildActivity(END.class, intent).setup();
    end.get().onBackPressed();
    // Destroying END runs the Form's onDestroy list, which is where the player's music is freed.
    end.pause().stop().destroy();
    assertFalse("a finished END's music stops", end.get().Player1.IsPlaying());
    // Brings Screen2 back to the front, so its onResume makes it the active form again.
    below.restart().start().resume();
    double x = end.get().nyan.X();
    // One second of looper time is enough for a moving sprite to change X, so an unchanged X shows
    // the destroyed END's sprite has stopped.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals("a finished END's cat stays still", x, end.get().nyan.X(), 0);
    click(below.get());
    next(below.get(), END.class);
  }

  @Test
  public void aTurnedEndStopsItsOldCat() {
    ActivityController<END> end = Robolectric.buildActivity(END.class).setup();
    ImageSprite old = end.get().nyan;
    // recreate destroys the old END and builds a new one. The old sprite must not keep moving once
    // its activity is gone.
    end.recreate();
    double x = old.X();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(x, old.X(), 0);
  }

  private static END openEnd() throws Exception {
    knowTheMusic();
    return Robolectric.buildActivity(END.class).setup().get();
  }

  @Test
  public void endPlaysTheMusicAndSetsTheCatFlying() throws Exception {
    END end = openEnd();
    assertTrue(end.Player1.IsPlaying());
    assertMovedInside(end.nyan, end.Canvas1);
    assertEquals(15, end.nyan.Speed(), 0);
    double heading = end.nyan.Heading();
    // The heading must be a whole number from 0 to 350.
    assertTrue(heading >= 0 && heading <= 350 && heading == Math.rint(heading));
  }

  @Test
  public void theCatTurnsAtAnEdgeAndStaysOnTheCanvas() throws Exception {
    END end = openEnd();
    ImageSprite nyan = end.nyan;
    nyan.Speed(40);
    nyan.Heading(0);
    // At speed 40 heading right, two seconds of looper time reaches the canvas edge. The test then
    // expects END's edge handling to have put Speed back to 15 and kept the whole sprite inside,
    // which is why X is bounded by the canvas width minus the sprite width.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(15, nyan.Speed(), 0);
    assertTrue(nyan.X() >= 0 && nyan.X() <= end.Canvas1.Width() - nyan.Width());
    assertTrue(nyan.Y() >= 0 && nyan.Y() <= end.Canvas1.Height() - nyan.Height());
  }

  @Test
  public void endButtonClosesTheApp() throws Exception {
    END end = openEnd();
    click(end);
    assertTrue(end.isFinishing());
  }

  @Test
  public void replBuildsEndsComponentsAtOnce() {
    ActivityController<END> controller = Robolectric.buildActivity(END.class);
    // Setting the repl flag and the current form before setup makes END's $define run as in live
    // mode.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    runtime.$Stthis$Mnform$St = controller.get();
    try {
      END end = controller.setup().get();
      assertEquals("END", end.getTitle());
      assertEquals("jkhg.jpeg", end.Canvas1.BackgroundImage());
      assertEquals("nyancat.png", end.nyan.Picture());
      assertEquals(50, end.nyan.Height());
      assertEquals("end", end.Button1.Text());
      assertEquals("6x9hp.mp3", end.Player1.Source());
      // Identity with the fields shows the handler procedures were stored in the form environment.
      assertSame(end.END$Initialize, end.lookupInFormEnvironment(misc.string$To$Symbol("END$Initialize")));
      assertSame(end.Button1$Click, end.lookupInFormEnvironment(misc.string$To$Symbol("Button1$Click")));
      assertEquals(15, end.nyan.Speed(), 0);
    } finally {
      // Only the repl flag is reset, and the form field keeps this END.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
  }
}

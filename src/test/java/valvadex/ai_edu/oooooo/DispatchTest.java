/*
 * Checks how END routes events and errors. JUnit makes a new instance for each test method, so
 * every test has its own END and an empty calls list. bind puts a recording Procedure under a
 * handler name in END's form environment, optionally throwing. Tests then raise events directly or
 * through EventDispatcher and inspect calls, the latest AlertDialog and RetValManager.
 */
package valvadex.ai_edu.oooooo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kawa.lib.misc;
import kawa.standard.Scheme;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Errors and dispatch: the rules that END's dispatchEvent, dispatchGenericEvent, processException, sendError and END$frame follow. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
  private final END end = Robolectric.buildActivity(END.class).setup().get();
  private final List<Object[]> calls = new ArrayList<>();

  /** Binds a handler in END's form environment, as run() binds its own; it records its arguments, then throws. */
  private void bind(String name, RuntimeException thrown) {
    // The first test depends on a second bind of the same name replacing the earlier handler.
    end.addToFormEnvironment(misc.string$To$Symbol(name), new Procedure() {
      @Override
      public Object applyN(Object[] args) {
        // Stores the argument array itself, so assertions see exactly what the dispatcher passed.
        calls.add(args);
        if (thrown != null) {
          throw thrown;
        }
        return null;
      }
    });
  }

  private static void assertAlert(String title, String message) {
    // getLatestAlertDialog gives null when no dialog was shown, which other tests assert.
    ShadowAlertDialog alert = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(title, alert.getTitle());
    assertEquals(message, alert.getMessage());
  }

  @Test
  public void aFailingHandlerShowsItsErrorWithAButtonThatEndsTheApp() {
    bind("Button1$Click", new IllegalStateException("boom"));
    // A plain exception makes dispatchEvent return false and show an alert titled "Runtime Error"
    // with the exception's message.
    assertFalse(end.dispatchEvent(end.Button1, "Button1", "Click", new Object[0]));
    assertAlert("Runtime Error", "boom");
    bind("Button1$Click", new YailRuntimeError("no such item", "Select list item: Attempt to get item"));
    end.dispatchEvent(end.Button1, "Button1", "Click", new Object[0]);
    // A YailRuntimeError uses its second constructor argument as the title and its first as the
    // message.
    assertAlert("Select list item: Attempt to get item", "no such item");
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("End Application", alert.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    // The button's handler is posted, so the looper must run before checking isFinishing.
    ShadowLooper.idleMainLooper();
    assertTrue(end.isFinishing());
  }

  @Test
  public void anUnboundNameIsUnregisteredAndAnotherObjectIsNotHandled() {
    EventDispatcher.registerEventForDelegation(end, "Ghost", "Click");
    // Ghost is registered but has no Ghost$Click bound yet. The test expects this dispatch to
    // unregister it, so the later dispatch reaches Button1$Click alone.
    EventDispatcher.dispatchEvent(end.Button1, "Click");
    end.addToFormEnvironment(misc.string$To$Symbol("Ghost"), end.Button1);
    bind("Ghost$Click", null);
    bind("Button1$Click", null);
    EventDispatcher.dispatchEvent(end.Button1, "Click");
    assertEquals("only Button1 is still registered for Click", 1, calls.size());
    // The component passed is Canvas1, not the object bound as Button1, so the handler is skipped
    // and the result is false.
    assertFalse(end.dispatchEvent(end.Canvas1, "Button1", "Click", new Object[0]));
    assertEquals(1, calls.size());
  }

  @Test
  public void aGenericHandlerGetsTheComponentWhetherHandledAndTheArguments() {
    bind("any$ImageSprite$EdgeReached", null);
    // The generic handler receives the component, the notAlreadyHandled flag, then the event's
    // arguments.
    end.dispatchGenericEvent(end.nyan, "EdgeReached", false, new Object[] {3});
    assertArrayEquals(new Object[] {end.nyan, Boolean.FALSE, 3}, calls.get(0));
    // No any$Canvas$EdgeReached is bound, so nothing is called and no alert appears.
    end.dispatchGenericEvent(end.Canvas1, "EdgeReached", true, new Object[0]);
    assertEquals(1, calls.size());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void aPermissionFailureGoesToPermissionDeniedButTheFormsOwnPermissionNeededToTheAlert() {
    EventDispatcher.registerEventForDelegation(end, "END", "PermissionDenied");
    bind("END$PermissionDenied", null);
    bind("Button1$Click", new PermissionException("android.permission.CAMERA"));
    end.dispatchEvent(end.Button1, "Button1", "Click", new Object[0]);
    // calls.get(0) is the throwing Button1$Click. PermissionDenied then receives the component,
    // the event name and the permission.
    assertArrayEquals(new Object[] {end.Button1, "Click", "android.permission.CAMERA"}, calls.get(1));
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    bind("END$PermissionNeeded", new PermissionException("android.permission.RECORD_AUDIO"));
    // When the form's own PermissionNeeded handler throws, the failure goes to an alert instead of
    // PermissionDenied.
    end.dispatchEvent(end, "END", "PermissionNeeded", new Object[0]);
    assertAlert("Runtime Error", "Permission android.permission.RECORD_AUDIO was denied");
  }

  @Test
  public void genericApplicationChecksArgumentTypesThroughTheFrame() throws Throwable {
    assertEquals(end.Canvas1, Scheme.apply.apply2(end.lookup$Mnin$Mnform$Mnenvironment,
        LList.list1(misc.string$To$Symbol("Canvas1"))));
    try {
      Scheme.apply.apply2(end.lookup$Mnin$Mnform$Mnenvironment, LList.list1("Canvas1"));
      fail();
    } catch (WrongType e) {
      // e.number is the position of the rejected argument, here the first, since a string was
      // passed where a symbol is needed.
      assertEquals(1, e.number);
    }
  }

  @Test
  public void sendErrorHandsTheTextOrNullToTheRetValManager() {
    // Fetching first empties whatever earlier work queued, so the next fetch holds only these two
    // errors.
    RetValManager.fetch();
    end.sendError(null);
    end.sendError(misc.string$To$Symbol("Bad index"));
    // A symbol arrives as its text, and null stays null.
    assertEquals(Arrays.asList(null, "Bad index"), RetValManager.fetch());
  }
}

/*
 * Builds one App Inventor screen: a canvas holding two image sprites, plus a button whose click
 * handler opens another screen named by a global variable. run(CallContext) walks the declarations
 * in source order. When the runtime's REPL flag is set, it applies each one at once; otherwise it
 * queues events, components, global variables and after-creation promises on the form's lists.
 * $define then drains those queues in a fixed order: register events, force the promises,
 * construct components inside their containers, evaluate globals, apply each component's property
 * thunk, and call initialize. Events arrive later through dispatchEvent and dispatchGenericEvent,
 * which find their handlers by symbol in the form environment.
 */
package valvadex.ai_edu.oooooo;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Canvas;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.ImageSprite;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.DFloNum;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * Form subclass that is also its own Runnable; run() evaluates the screen declarations with a
 * consumer that discards their results.
 */
public class Screen2 extends Form implements Runnable {
    /**
     * Set to null at the start of run() and to this form in $define only after run() returns, so
     * code that reads it during the declarations sees null.
     */
    public static Screen2 Screen2;
  /**
   * Each symbol is passed by the constructor as the name of the ModuleMethod wrapper for the
   * matching method.
   */
  static final SimpleSymbol SYM_LOOKUP_HANDLER;
  static final SimpleSymbol SYM_DISPATCH_GENERIC_EVENT;
  static final SimpleSymbol SYM_DISPATCH_EVENT;
  static final SimpleSymbol SYM_SEND_ERROR;
  static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
  static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
  static final SimpleSymbol SYM_ADD_TO_EVENTS;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
  static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ANDROID_LOG_FORM;
  static final SimpleSymbol SYM_GET_SIMPLE_NAME;
  /**
   * One-element argument type list holding the text type symbol; Button1$Click passes it to the
   * open-another-screen primitive.
   */
  static final PairWithPosition OPEN_SCREEN_ARG_TYPES;
  static final SimpleSymbol SYM_CLICK;
  static final SimpleSymbol SYM_BUTTON1_CLICK;
  /**
   * Class names used as component types; the plain copies go into the queued component list, and
   * the _REPL copies go to addComponentWithinRepl.
   */
  static final FString BUTTON_TYPE;
  static final IntNum COLOR_WHITE;
  static final SimpleSymbol SYM_TEXT_COLOR;
  static final SimpleSymbol SYM_TEXT;
  static final IntNum BUTTON_SHAPE;
  static final SimpleSymbol SYM_SHAPE;
  static final DFloNum FONT_SIZE;
  static final SimpleSymbol SYM_FONT_SIZE;
  static final IntNum COLOR_BLACK;
  static final SimpleSymbol SYM_BACKGROUND_COLOR;
  static final SimpleSymbol SYM_BUTTON1;
  static final FString BUTTON_TYPE_REPL;
  static final FString IMAGE_SPRITE_TYPE;
  static final IntNum SPRITE2_X;
  static final SimpleSymbol SYM_IMAGE_SPRITE2;
  static final IntNum SPRITE_Y;
  static final SimpleSymbol SYM_Y;
  static final IntNum SPRITE_X;
  static final SimpleSymbol SYM_X;
  static final SimpleSymbol SYM_PICTURE;
  static final IntNum SPRITE_SIZE;
  static final FString IMAGE_SPRITE_TYPE_REPL;
  static final FString CANVAS_TYPE;
  static final IntNum CANVAS_WIDTH;
  static final IntNum CANVAS_HEIGHT;
  static final SimpleSymbol SYM_BACKGROUND_IMAGE;
  static final FString CANVAS_TYPE_REPL;
  static final SimpleSymbol SYM_NUMBER;
  static final SimpleSymbol SYM_HEIGHT;
  static final SimpleSymbol SYM_WIDTH;
  static final SimpleSymbol SYM_CANVAS1;
  static final SimpleSymbol SYM_IMAGE_SPRITE1;
  static final SimpleSymbol SYM_BOOLEAN;
  static final SimpleSymbol SYM_TITLE_VISIBLE;
  static final SimpleSymbol SYM_TITLE;
  static final SimpleSymbol SYM_TEXT_TYPE;
  static final SimpleSymbol SYM_APP_NAME;
  static final IntNum HORIZONTAL_ALIGNMENT;
  static final SimpleSymbol SYM_ALIGN_HORIZONTAL;
  /**
   * Global variable read by the click handler; its value is the screen name handed to open another
   * screen.
   */
  static final SimpleSymbol SYM_NEXT_SCREEN;
  static final SimpleSymbol SYM_THE_NULL_VALUE;
  static final SimpleSymbol SYM_GET_MESSAGE;
  static final SimpleSymbol SYM_SCREEN2;

  static {
    try {
      // readResolve replaces each new symbol with its canonical instance, so environment keys and
      // symbol comparisons elsewhere line up.
      SYM_LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      SYM_DISPATCH_GENERIC_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      SYM_DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      SYM_SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      SYM_ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      SYM_ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      SYM_ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      SYM_GET_SIMPLE_NAME = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      SYM_TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      // The source path and position only tag the list with a location; the list itself holds just
      // the text type symbol.
      OPEN_SCREEN_ARG_TYPES = PairWithPosition.make(SYM_TEXT_TYPE, LList.Empty,
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/Screen2.yail",
          102465);
      SYM_CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      SYM_BUTTON1_CLICK = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
      BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
      COLOR_WHITE = IntNum.make(new int[] {-1, 0});
      SYM_TEXT_COLOR = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
      SYM_TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      BUTTON_SHAPE = IntNum.make(1);
      SYM_SHAPE = (SimpleSymbol) new SimpleSymbol("Shape").readResolve();
      FONT_SIZE = DFloNum.make(20.0);
      SYM_FONT_SIZE = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
      COLOR_BLACK = IntNum.make(new int[] {-16777216, 0});
      SYM_BACKGROUND_COLOR = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      SYM_BUTTON1 = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
      BUTTON_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
      IMAGE_SPRITE_TYPE = new FString("com.google.appinventor.components.runtime.ImageSprite");
      SPRITE2_X = IntNum.make(200);
      SYM_IMAGE_SPRITE2 = (SimpleSymbol) new SimpleSymbol("ImageSprite2").readResolve();
      SPRITE_Y = IntNum.make(60);
      SYM_Y = (SimpleSymbol) new SimpleSymbol("Y").readResolve();
      SPRITE_X = IntNum.make(40);
      SYM_X = (SimpleSymbol) new SimpleSymbol("X").readResolve();
      SYM_PICTURE = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
      SPRITE_SIZE = IntNum.make(50);
      IMAGE_SPRITE_TYPE_REPL = new FString("com.google.appinventor.components.runtime.ImageSprite");
      CANVAS_TYPE = new FString("com.google.appinventor.components.runtime.Canvas");
      CANVAS_WIDTH = IntNum.make(-1100);
      CANVAS_HEIGHT = IntNum.make(-1080);
      SYM_BACKGROUND_IMAGE = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
      CANVAS_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Canvas");
      SYM_NUMBER = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      SYM_HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      SYM_WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      SYM_CANVAS1 = (SimpleSymbol) new SimpleSymbol("Canvas1").readResolve();
      SYM_IMAGE_SPRITE1 = (SimpleSymbol) new SimpleSymbol("ImageSprite1").readResolve();
      SYM_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      SYM_TITLE_VISIBLE = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      SYM_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      SYM_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      HORIZONTAL_ALIGNMENT = IntNum.make(3);
      SYM_ALIGN_HORIZONTAL = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      SYM_NEXT_SCREEN = (SimpleSymbol) new SimpleSymbol("g$nextScreen").readResolve();
      SYM_THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      SYM_SCREEN2 = (SimpleSymbol) new SimpleSymbol("Screen2").readResolve();
    } catch (Throwable throwable) {
      // rethrow lets a checked Throwable leave the static initializer without being declared.
      throw rethrow(throwable);
    }
  }
  
  // variable declarations
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod nextScreenThunk = null;
  /**
   * run() wraps this in a Promise, and $define forces it after events are registered and before
   * any component is constructed.
   */
  static ModuleMethod screenThunk = null;
  static ModuleMethod canvasThunkRepl = null;
  static ModuleMethod canvasThunk = null;
  static ModuleMethod spriteThunkRepl = null;
  static ModuleMethod spriteThunk = null;
  static ModuleMethod sprite2ThunkRepl = null;
  static ModuleMethod sprite2Thunk = null;
  static ModuleMethod buttonThunkRepl = null;
  static ModuleMethod buttonThunk = null;
  /**
   * Debug flag, set to FALSE by run().
   */
  public Boolean $Stdebug$Mnform$St;
  public Button Button1;
  public Canvas Canvas1;
  public ImageSprite ImageSprite1;
  public ImageSprite ImageSprite2;
  /**
   * Queue of (container name, type class name, component name, init thunk) lists; addToComponents
   * adds to the front, so the queue is newest first until $define reverses it.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Queue of (component . event) pairs. $define registers them without reversing, so newest first.
   */
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to the form itself, its component objects and its event handler procedures; run()
   * creates it under the screen's name.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public Environment global$Mnvar$Mnenvironment;
  /**
   * Queue of (variable thunk) lists, newest first; $define reverses it before calling the thunks.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Wrappers that expose this form's methods as Scheme procedures; all are built in the
   * constructor.
   */
  public final ModuleMethod get$Mnsimple$Mnname;
  public final ModuleMethod onCreate;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod dispatchGenericEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod Button1$Click;
  
  /**
   * Every declaration first tests the runtime's REPL flag: in the REPL it acts at once, and
   * otherwise it records work on the queues for $define. Each component field is set to null just
   * before that component is declared.
   */
  public final void run(CallContext $ctx) throws Throwable {
    Consumer $result = $ctx.consumer;
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_SCREEN2));
    // Globals live in an environment separate from the form environment, named by appending
    // -global-vars to the screen name, giving Screen2-global-vars.
    this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(misc.symbol$To$String(SYM_SCREEN2), "-global-vars").toString());
    Screen2.Screen2 = null;
    this.form$Mnname$Mnsymbol = SYM_SCREEN2;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In the REPL, g$nextScreen is bound directly to END; otherwise nextScreenThunk, which returns
    // the same END, is queued and called in $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addGlobalVarToCurrentFormEnvironment(SYM_NEXT_SCREEN, "END");
    } else {
      addToGlobalVars(SYM_NEXT_SCREEN, nextScreenThunk);
    } 
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN2, SYM_ALIGN_HORIZONTAL, HORIZONTAL_ALIGNMENT, SYM_NUMBER);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN2, SYM_APP_NAME, "oooooo", SYM_TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(SYM_SCREEN2, SYM_TITLE, "Screen2", SYM_TEXT_TYPE);
      // Only the last setter's result is written to the consumer; when entered through run(), that
      // consumer discards it.
      Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_SCREEN2, SYM_TITLE_VISIBLE, Boolean.FALSE, SYM_BOOLEAN), $result);
    } else {
      // Outside the REPL, the screen properties are deferred in a Promise, so $define sets them
      // after events are registered and before components exist.
      addToFormDoAfterCreation(new Promise(screenThunk));
    } 
    // Canvas1 is declared before both sprites because the sprites name Canvas1 as their container,
    // and $define looks up each container in the form environment when it constructs a child.
    this.Canvas1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN2, CANVAS_TYPE_REPL, SYM_CANVAS1, canvasThunkRepl), $result);
    } else {
      addToComponents(SYM_SCREEN2, CANVAS_TYPE, SYM_CANVAS1, canvasThunk);
    } 
    this.ImageSprite1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_CANVAS1, IMAGE_SPRITE_TYPE_REPL, SYM_IMAGE_SPRITE1, spriteThunkRepl), $result);
    } else {
      addToComponents(SYM_CANVAS1, IMAGE_SPRITE_TYPE, SYM_IMAGE_SPRITE1, spriteThunk);
    } 
    // ImageSprite2 follows the same pattern as ImageSprite1 and differs only in its X position.
    this.ImageSprite2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_CANVAS1, IMAGE_SPRITE_TYPE_REPL, SYM_IMAGE_SPRITE2, sprite2ThunkRepl), $result);
    } else {
      addToComponents(SYM_CANVAS1, IMAGE_SPRITE_TYPE, SYM_IMAGE_SPRITE2, sprite2Thunk);
    } 
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_SCREEN2, BUTTON_TYPE_REPL, SYM_BUTTON1, buttonThunkRepl), $result);
    } else {
      addToComponents(SYM_SCREEN2, BUTTON_TYPE, SYM_BUTTON1, buttonThunk);
    } 
    // The click procedure is bound under the symbol Button1$Click, which is the name dispatchEvent
    // resolves through lookupHandler for Button1's Click event.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_BUTTON1_CLICK, this.Button1$Click);
    } else {
      addToFormEnvironment(SYM_BUTTON1_CLICK, this.Button1$Click);
    } 
    // Outside the REPL the event is only queued; $define registers it after binding the form
    // itself in the environment.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Button1", "Click");
    } else {
      addToEvents(SYM_BUTTON1, SYM_CLICK);
    } 
    runtime.initRuntime();
  }
  
  /**
   * Body of nullValueThunk; $define queues it for *the-null-value*, so that global is bound to
   * Java null.
   */
  static Object nullValue() {
    return null;
  }
  
  /**
   * Body of nextScreenThunk; g$nextScreen receives the text END, which the button later passes to
   * open another screen.
   */
  static Object nextScreen() {
    return "END";
  }
  
  /**
   * Body of screenThunk, setting the same four properties as the REPL branch of run(). Each value
   * is coerced to its type symbol (number, text or boolean), and the last setter's result is
   * returned.
   */
  static Object screenInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_SCREEN2, SYM_ALIGN_HORIZONTAL, HORIZONTAL_ALIGNMENT, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_SCREEN2, SYM_APP_NAME, "oooooo", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_SCREEN2, SYM_TITLE, "Screen2", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_SCREEN2, SYM_TITLE_VISIBLE, Boolean.FALSE, SYM_BOOLEAN);
  }
  
  /**
   * The REPL and queued canvas thunks set identical values: the background image file first, then
   * height and width.
   */
  static Object initCanvasRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_BACKGROUND_IMAGE, "jkhg.jpeg", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_HEIGHT, CANVAS_HEIGHT, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_WIDTH, CANVAS_WIDTH, SYM_NUMBER);
  }
  
  static Object initCanvas() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_BACKGROUND_IMAGE, "jkhg.jpeg", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_HEIGHT, CANVAS_HEIGHT, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_WIDTH, CANVAS_WIDTH, SYM_NUMBER);
  }
  
  /**
   * Height and width both use SPRITE_SIZE, so the sprite is square (50 by 50), placed at X 40 and
   * Y 60.
   */
  static Object initImageSprite1Repl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE1, SYM_HEIGHT, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE1, SYM_PICTURE, "nyancat.png", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE1, SYM_WIDTH, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE1, SYM_X, SPRITE_X, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE1, SYM_Y, SPRITE_Y, SYM_NUMBER);
  }
  
  static Object initImageSprite1() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE1, SYM_HEIGHT, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE1, SYM_PICTURE, "nyancat.png", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE1, SYM_WIDTH, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE1, SYM_X, SPRITE_X, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE1, SYM_Y, SPRITE_Y, SYM_NUMBER);
  }
  
  /**
   * Same as ImageSprite1 except X is 200 instead of 40; both sprites share Y 60, so they sit side
   * by side at one height.
   */
  static Object initImageSprite2Repl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE2, SYM_HEIGHT, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE2, SYM_PICTURE, "nyancat.png", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE2, SYM_WIDTH, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE2, SYM_X, SPRITE2_X, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE2, SYM_Y, SPRITE_Y, SYM_NUMBER);
  }
  
  static Object initImageSprite2() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE2, SYM_HEIGHT, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE2, SYM_PICTURE, "nyancat.png", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE2, SYM_WIDTH, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE2, SYM_X, SPRITE2_X, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_IMAGE_SPRITE2, SYM_Y, SPRITE_Y, SYM_NUMBER);
  }
  
  /**
   * The REPL and queued button thunks are identical: background and text colors from COLOR_BLACK
   * and COLOR_WHITE, font size 20.0, shape 1, and the label next.
   */
  static Object initButtonRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_BACKGROUND_COLOR, COLOR_BLACK, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_FONT_SIZE, FONT_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_SHAPE, BUTTON_SHAPE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT, "next", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT_COLOR, COLOR_WHITE, SYM_NUMBER);
  }
  
  static Object initButton() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_BACKGROUND_COLOR, COLOR_BLACK, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_FONT_SIZE, FONT_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_SHAPE, BUTTON_SHAPE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT, "next", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT_COLOR, COLOR_WHITE, SYM_NUMBER);
  }
  
  /**
   * Makes this the current form, then reads g$nextScreen from the current form's globals, with
   * FALSE as the default when it is unbound. The value is passed as a one-element argument list,
   * checked against the text type, to open another screen. When the queued thunk set the global,
   * that value is END.
   */
  public Object Button1$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(SYM_NEXT_SCREEN, Boolean.FALSE)), OPEN_SCREEN_ARG_TYPES, "open another screen");
  }
  
  /**
   * Supplies the class name used in generic handler symbols; for a Button component it returns
   * Button.
   */
  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(savedInstanceState);
  }
  
  /**
   * Empty body: the messages that the environment helpers and exception paths format for it are
   * dropped.
   */
  public void androidLogForm(Object message) {}
  
  /**
   * Binds the name or replaces its earlier binding. The form environment must already exist, so
   * this works only after run() has created it.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[] { name, this.form$Mnenvironment, value }));
    this.form$Mnenvironment.put(name, value);
  }
  
  /**
   * Unlike isBoundInFormEnvironment, this tolerates a null environment and returns the default. A
   * name that is bound to null yields null, not the default.
   */
  public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
    return (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name)) ? this.form$Mnenvironment.get(name) : default$Mnvalue;
  }
  
  /**
   * Reads the environment without a null check, so it is usable only after run() has created it.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return this.form$Mnenvironment.isBound(name);
  }
  
  /**
   * Same as addToFormEnvironment, but writes to the separate global variable environment.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[] { name, this.global$Mnvar$Mnenvironment, value }));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }
  
  /**
   * Adds a (component . event) pair to the front; here the only pair is Button1 / Click.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }
  
  /**
   * The element positions matter: $define reads the container with car, the type with cadr, the
   * name with caddr and the init thunk with cadddr.
   */
  public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.components$Mnto$Mncreate);
  }
  
  /**
   * The thunk is stored uncalled; $define calls it later and binds the result.
   */
  public void addToGlobalVars(Object var, Object val$Mnthunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
  }
  
  /**
   * Promises are kept newest first; $define reverses the list before forcing each one.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }
  
  /**
   * Passes the error's string form to RetValManager; a null error is passed as null.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }
  
  /**
   * Calls getMessage on the exception through Scheme's dynamic named-part lookup. It then shows a
   * runtime error alert with that message, the error type from a YailRuntimeError or else Runtime
   * Error, and the text End Application.
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable throwable) {
      // Failures while reporting are rethrown unchanged.
      throw rethrow(throwable);
    }
  }
  
  @Override
  public boolean dispatchEvent(Component component$Mnobject, String registered$Mncomponent$Mnname, String event$Mnname, Object[] args) {
    boolean handled = true;
    SimpleSymbol componentRegisteredSymbol = misc.string$To$Symbol(registered$Mncomponent$Mnname);
    // An unbound name has no handler, so the dispatcher's delegation for this component and event
    // is removed and the method returns false.
    if (isBoundInFormEnvironment(componentRegisteredSymbol)) {
      // Identity comparison: an object other than the one bound under the registered name is
      // ignored and the method returns false.
      if (lookupInFormEnvironment(componentRegisteredSymbol) == component$Mnobject) {
        Object currentMethod = lookupHandler(registered$Mncomponent$Mnname, event$Mnname);
        try {
          // The event arguments are turned into a Scheme list starting at index 0 and applied to
          // the handler positionally.
          Scheme.apply.apply2(currentMethod, LList.makeList(args, 0));
        } catch (PermissionException exception) {
          exception.printStackTrace();
          // A PermissionException becomes a PermissionDenied call for any non-form component, or
          // for form events other than PermissionNeeded. Only the form's own PermissionNeeded
          // event goes to processException instead.
          boolean isForm = this == component$Mnobject;
          if (!isForm || !IsEqual.apply(event$Mnname, "PermissionNeeded")) {
            PermissionDenied(component$Mnobject, event$Mnname, exception.getPermissionNeeded());
          } else {
            processException(exception);
          }
          // Any failure in the handler marks the event as not handled.
          handled = false;
        } catch (Throwable exception) {
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
          handled = false;
        }
      } else {
        handled = false;
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, registered$Mncomponent$Mnname, event$Mnname);
      handled = false;
    }
    return handled;
  }
  
  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    boolean isForm = true;
    SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(component), "$", eventName));
    Object dispatchHandler = lookupInFormEnvironment(handlerSymbol);
    if (dispatchHandler != Boolean.FALSE) {
      try {
        Scheme.apply.apply2(dispatchHandler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (PermissionException exception) {
        exception.printStackTrace();
        if (this != component) {
          isForm = false;
        }
        // Same permission split as dispatchEvent, but no result is reported back.
        if (!isForm || !IsEqual.apply(eventName, "PermissionNeeded")) {
          PermissionDenied(component, eventName, exception.getPermissionNeeded());
        } else {
          processException(exception);
        }
      } catch (Throwable exception) {
        androidLogForm(exception.getMessage());
        exception.printStackTrace();
        processException(exception);
      }
    }
  }
  
  /**
   * Converts both names to strings (null stays null), builds the full event name with
   * EventDispatcher.makeFullEventName, and returns the procedure bound to that symbol, or FALSE if
   * none is bound.
   */
  public Object lookupHandler(Object component$Mnname, Object event$Mnname) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(component$Mnname == null ? null : component$Mnname.toString(), event$Mnname == null ? null : event$Mnname.toString())));
  }
  
  @Override
  public void $define() {
    try {
      // Scheme becomes the default language before run() evaluates the declarations.
      Language.setDefaults(Scheme.getInstance());
      try {
        // An Exception from the declarations is reported but does not stop setup; whatever was
        // queued before the failure is still processed below.
        run();
      } catch (Exception ex) {
        androidLogForm(ex.getMessage());
        processException(ex);
      }
      // The form is bound under Screen2 here so that components declared with Screen2 as their
      // container can find it when constructed below.
      Screen2.Screen2 = this;
      addToFormEnvironment(SYM_SCREEN2, this);
      // Registers each queued event with the dispatcher so that dispatchEvent is later called for
      // Button1's Click.
      Object remaining = this.events$Mnto$Mnregister;
      while (remaining != LList.Empty) {
        Pair pair = (Pair) remaining;
        Object event$Mninfo = pair.getCar();
        Object componentName = lists.car.apply1(event$Mninfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(event$Mninfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
        remaining = pair.getCdr();
      }
      try {
        // Reversing restores declaration order. The queue (Button1 ImageSprite2 ImageSprite1
        // Canvas1) becomes Canvas1, ImageSprite1, ImageSprite2, Button1, so each container exists
        // before its children.
        LList components = lists.reverse(this.components$Mnto$Mncreate);
        // Queued after run(), so after reversal *the-null-value* comes after g$nextScreen in the
        // globals pass.
        addToGlobalVars(SYM_THE_NULL_VALUE, nullValueThunk);
        remaining = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
        // Forces the deferred screen-property promises in declaration order, before any component
        // is constructed.
        while (remaining != LList.Empty) {
          Pair pair = (Pair) remaining;
          misc.force(pair.getCar());
          remaining = pair.getCdr();
        }
        remaining = components;
        while (remaining != LList.Empty) {
          Pair pair = (Pair) remaining;
          Object component$Mninfo = pair.getCar();
          Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          Object component$Mntype = lists.cadr.apply1(component$Mninfo);
          // The container symbol must already be bound: Screen2 by the binding above, Canvas1 by
          // an earlier pass of this loop.
          Object component$Mncontainer = lookupInFormEnvironment((Symbol) lists.car.apply1(component$Mninfo));
          // Invoke.make instantiates the class named by the type string, passing the container as
          // the argument; for example, Canvas1 is built as a Canvas inside this form.
          Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
          // The object is stored in the public field of the same name and also bound in the form
          // environment, where dispatchEvent's identity check will compare against it.
          SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
          addToFormEnvironment((Symbol) component$Mnname, component$Mnobject);
          remaining = pair.getCdr();
        }
        // Global thunks run only after every component exists, and in declaration order.
        remaining = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        while (remaining != LList.Empty) {
          Pair pair = (Pair) remaining;
          Object var$Mnval = pair.getCar();
          Object var = lists.car.apply1(var$Mnval);
          Object val$Mnthunk = lists.cadr.apply1(var$Mnval);
          // Each thunk is called with no arguments and its result is bound: g$nextScreen gets END
          // and *the-null-value* gets null.
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(val$Mnthunk));
          remaining = pair.getCdr();
        }
        remaining = components;
        while (remaining != LList.Empty) {
          Pair pair = (Pair) remaining;
          Object component$Mninfo = pair.getCar();
          Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
          // FALSE would mean the component has no init thunk; each of the four components queued
          // here has one.
          if (init$Mnthunk != Boolean.FALSE) {
            // Property thunks run only after every component exists and every global is bound.
            Scheme.applyToArgs.apply1(init$Mnthunk);
          }
          remaining = pair.getCdr();
        }
        remaining = components;
        while (remaining != LList.Empty) {
          Pair pair = (Pair) remaining;
          Object component$Mninfo = pair.getCar();
          Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          // callInitialize runs last for each component, which is fetched back from its field, so
          // it sees the properties already set.
          callInitialize(SlotGet.field.apply2(this, component$Mnname));
          remaining = pair.getCdr();
        }
      } catch (YailRuntimeError exception) {
        processException(exception);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Registers the module and builds every ModuleMethod over one shared frame object, whose $main
   * points back here; each wrapper gets its own index. The static thunk fields are reassigned each
   * time a Screen2 is constructed.
   */
  public Screen2() {
    ModuleInfo.register(this);
    Screen2$frame $instance = new Screen2$frame();
    $instance.$main = this;
    this.get$Mnsimple$Mnname = new ModuleMethod($instance, 1, SYM_GET_SIMPLE_NAME, 4097);
    this.onCreate = new ModuleMethod($instance, 2, "onCreate", 4097);
    this.android$Mnlog$Mnform = new ModuleMethod($instance, 3, SYM_ANDROID_LOG_FORM, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod($instance, 4, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 5, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 7, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod($instance, 8, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod($instance, 9, SYM_ADD_TO_EVENTS, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod($instance, 10, SYM_ADD_TO_COMPONENTS, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod($instance, 11, SYM_ADD_TO_GLOBAL_VARS, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod($instance, 12, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    this.send$Mnerror = new ModuleMethod($instance, 13, SYM_SEND_ERROR, 4097);
    this.process$Mnexception = new ModuleMethod($instance, 14, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod($instance, 15, SYM_DISPATCH_EVENT, 16388);
    this.dispatchGenericEvent = new ModuleMethod($instance, 16, SYM_DISPATCH_GENERIC_EVENT, 16388);
    this.lookup$Mnhandler = new ModuleMethod($instance, 17, SYM_LOOKUP_HANDLER, 8194);
    // Only this thunk is given a source-location property.
    nullValueThunk = new ModuleMethod($instance, 18, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime5298284242943868823.scm:622");
    this.$define = new ModuleMethod($instance, 19, "$define", 0);
    nextScreenThunk = new ModuleMethod($instance, 20, null, 0);
    screenThunk = new ModuleMethod($instance, 21, null, 0);
    canvasThunkRepl = new ModuleMethod($instance, 22, null, 0);
    canvasThunk = new ModuleMethod($instance, 23, null, 0);
    spriteThunkRepl = new ModuleMethod($instance, 24, null, 0);
    spriteThunk = new ModuleMethod($instance, 25, null, 0);
    sprite2ThunkRepl = new ModuleMethod($instance, 26, null, 0);
    sprite2Thunk = new ModuleMethod($instance, 27, null, 0);
    buttonThunkRepl = new ModuleMethod($instance, 28, null, 0);
    buttonThunk = new ModuleMethod($instance, 29, null, 0);
    // run() binds this wrapper in the form environment under Button1$Click.
    this.Button1$Click = new ModuleMethod($instance, 30, SYM_BUTTON1_CLICK, 0);
  }
  
  /**
   * Defaults to FALSE, which is why callers such as dispatchGenericEvent test the result against
   * Boolean.FALSE.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }
  
  @Override
  public void run() {
    CallContext instance = CallContext.getInstance();
    Consumer consumer = instance.consumer;
    instance.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run(instance);
      failure = null;
    } catch (Throwable thrown) {
      failure = thrown;
    }
    ModuleBody.runCleanup(instance, failure, consumer);
  }
  
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

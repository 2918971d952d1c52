/*
 * Builds and runs one App Inventor screen: a canvas with a background image holding an image
 * sprite that wanders at random, a button that closes the app, and a player with an audio file.
 * run(CallContext) records the screen's properties, event handlers and component descriptions; in
 * the REPL it applies each at once, otherwise it only queues them. $define then registers the
 * queued events, forces the screen thunks, creates each component in its container, binds globals,
 * runs each component's property setup and calls Initialize. The form environment maps symbols to
 * the form, its components and its handlers, and dispatchEvent and dispatchGenericEvent look
 * handlers up there when an event arrives.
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
import com.google.appinventor.components.runtime.Player;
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
 * Acts both as the Android screen, through Form, and as the Kawa module whose run() fills in its
 * environment. The static and instance fields below are shared between the setup in
 * run(CallContext) and the creation pass in $define.
 */
public class END extends Form implements Runnable {
    /**
     * Static handle on the current screen. run() clears it, and $define sets it to this only after
     * run() has finished, so code reading it during setup sees null.
     */
    public static END END;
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
  static final FString PLAYER_TYPE;
  static final SimpleSymbol SYM_SOURCE;
  static final FString PLAYER_TYPE_REPL;
  static final SimpleSymbol SYM_CLICK;
  static final SimpleSymbol SYM_BUTTON1_CLICK;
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
  static final SimpleSymbol SYM_EDGE_REACHED;
  static final SimpleSymbol SYM_NYAN_EDGE_REACHED;
  static final SimpleSymbol SYM_NUMBER;
  static final PairWithPosition EDGE_HEADING_ARG_TYPES;
  static final FString IMAGE_SPRITE_TYPE;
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
  static final SimpleSymbol SYM_INITIALIZE;
  static final SimpleSymbol SYM_END_INITIALIZE;
  static final PairWithPosition INIT_HEADING_ARG_TYPES;
  static final IntNum MAX_HEADING;
  static final SimpleSymbol SYM_HEADING;
  static final IntNum SPRITE_SPEED;
  static final SimpleSymbol SYM_SPEED;
  static final PairWithPosition MOVE_TO_ARG_TYPES;
  static final PairWithPosition RANDOM_Y_ARG_TYPES;
  static final SimpleSymbol SYM_HEIGHT;
  static final PairWithPosition RANDOM_X_ARG_TYPES;
  static final SimpleSymbol SYM_WIDTH;
  static final SimpleSymbol SYM_CANVAS1;
  static final IntNum ZERO;
  static final SimpleSymbol SYM_MOVE_TO;
  static final SimpleSymbol SYM_NYAN;
  static final SimpleSymbol SYM_START;
  static final SimpleSymbol SYM_PLAYER1;
  static final SimpleSymbol SYM_BOOLEAN;
  static final SimpleSymbol SYM_TITLE_VISIBLE;
  static final SimpleSymbol SYM_TITLE;
  static final SimpleSymbol SYM_TEXT_TYPE;
  static final SimpleSymbol SYM_APP_NAME;
  static final IntNum HORIZONTAL_ALIGNMENT;
  static final SimpleSymbol SYM_ALIGN_HORIZONTAL;
  static final SimpleSymbol SYM_THE_NULL_VALUE;
  static final SimpleSymbol SYM_GET_MESSAGE;
  static final SimpleSymbol SYM_END;

  static {
    // Each symbol goes through readResolve so it becomes the shared interned symbol for its name,
    // making same-named symbols one object wherever they are built.
    try {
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
      // Fully qualified class names are given as strings; $define passes the queued one to
      // Invoke.make to build each component.
      PLAYER_TYPE = new FString("com.google.appinventor.components.runtime.Player");
      SYM_SOURCE = (SimpleSymbol) new SimpleSymbol("Source").readResolve();
      PLAYER_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Player");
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
      SYM_EDGE_REACHED = (SimpleSymbol) new SimpleSymbol("EdgeReached").readResolve();
      SYM_NYAN_EDGE_REACHED = (SimpleSymbol) new SimpleSymbol("nyan$EdgeReached").readResolve();
      SYM_NUMBER = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      // Argument-type lists handed to callYailPrimitive with each random integer call; each
      // declares two number arguments, matching the two bounds passed at the call.
      EDGE_HEADING_ARG_TYPES = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/END.yail",
          184438),
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/END.yail",
          184430);
      IMAGE_SPRITE_TYPE = new FString("com.google.appinventor.components.runtime.ImageSprite");
      SPRITE_Y = IntNum.make(137);
      SYM_Y = (SimpleSymbol) new SimpleSymbol("Y").readResolve();
      SPRITE_X = IntNum.make(125);
      SYM_X = (SimpleSymbol) new SimpleSymbol("X").readResolve();
      SYM_PICTURE = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
      SPRITE_SIZE = IntNum.make(50);
      IMAGE_SPRITE_TYPE_REPL = new FString("com.google.appinventor.components.runtime.ImageSprite");
      CANVAS_TYPE = new FString("com.google.appinventor.components.runtime.Canvas");
      CANVAS_WIDTH = IntNum.make(-1100);
      CANVAS_HEIGHT = IntNum.make(-1080);
      SYM_BACKGROUND_IMAGE = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
      CANVAS_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Canvas");
      SYM_INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
      SYM_END_INITIALIZE = (SimpleSymbol) new SimpleSymbol("END$Initialize").readResolve();
      INIT_HEADING_ARG_TYPES = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/END.yail",
          70191),
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/END.yail",
          70183);
      // Upper bound for the random heading picked in END$Initialize and nyan$EdgeReached, so a
      // heading lies between 0 and 350.
      MAX_HEADING = IntNum.make(350);
      SYM_HEADING = (SimpleSymbol) new SimpleSymbol("Heading").readResolve();
      SPRITE_SPEED = IntNum.make(15);
      SYM_SPEED = (SimpleSymbol) new SimpleSymbol("Speed").readResolve();
      MOVE_TO_ARG_TYPES = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/END.yail",
          70020),
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/END.yail",
          70012);
      RANDOM_Y_ARG_TYPES = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/END.yail",
          69984),
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/END.yail",
          69976);
      SYM_HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      RANDOM_X_ARG_TYPES = PairWithPosition.make(SYM_NUMBER,
          PairWithPosition.make(SYM_NUMBER, LList.Empty,
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/END.yail",
          69857),
          "/tmp/1566003666443_0.318733920517275-0/youngandroidproject/../src/valvadex/ai_edu/oooooo/END.yail",
          69849);
      SYM_WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      SYM_CANVAS1 = (SimpleSymbol) new SimpleSymbol("Canvas1").readResolve();
      ZERO = IntNum.make(0);
      SYM_MOVE_TO = (SimpleSymbol) new SimpleSymbol("MoveTo").readResolve();
      SYM_NYAN = (SimpleSymbol) new SimpleSymbol("nyan").readResolve();
      SYM_START = (SimpleSymbol) new SimpleSymbol("Start").readResolve();
      SYM_PLAYER1 = (SimpleSymbol) new SimpleSymbol("Player1").readResolve();
      SYM_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      SYM_TITLE_VISIBLE = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      SYM_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      SYM_TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      SYM_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      HORIZONTAL_ALIGNMENT = IntNum.make(3);
      SYM_ALIGN_HORIZONTAL = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
      SYM_THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      SYM_END = (SimpleSymbol) new SimpleSymbol("END").readResolve();
    } catch (Throwable throwable) {
      // rethrow lets any failure while building these constants escape unchanged, without wrapping
      // it.
      throw rethrow(throwable);
    }
  }
  
  // variable declarations
  static ModuleMethod nullValueThunk = null;
  /**
   * Zero-argument ModuleMethods set in the constructor. run() hands the component ones to
   * addToComponents or addComponentWithinRepl and wraps screenThunk in a Promise, so they are null
   * until an END has been constructed.
   */
  static ModuleMethod playerThunkRepl = null;
  static ModuleMethod screenThunk = null;
  static ModuleMethod canvasThunkRepl = null;
  static ModuleMethod canvasThunk = null;
  static ModuleMethod nyanThunkRepl = null;
  static ModuleMethod nyanThunk = null;
  static ModuleMethod buttonThunkRepl = null;
  static ModuleMethod buttonThunk = null;
  static ModuleMethod playerThunk = null;
  public Boolean $Stdebug$Mnform$St;
  /**
   * Component fields stay null until $define creates each component and stores it with SlotSet
   * under the component's symbol name, so each field name must match the name given to
   * addToComponents exactly.
   */
  public Button Button1;
  public Canvas Canvas1;
  public Player Player1;
  /**
   * Pending work collected by run(). Each list is built by prepending, so $define reverses the
   * component, global-variable and after-creation lists to process them in the order they were
   * added.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to the form itself, its components and its event handlers; dispatch looks
   * handlers up here by their full event name.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Holds the values produced by the global-variable thunks in $define.
   */
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  public ImageSprite nyan;
  /**
   * Procedure objects built in the constructor, each tied to the frame by its own index; the
   * handler ones are what run() binds into the form environment.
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
  public final ModuleMethod END$Initialize;
  public final ModuleMethod nyan$EdgeReached;
  public final ModuleMethod Button1$Click;
  
  /**
   * Records the screen's setup, applying it at once in the REPL and otherwise only queuing it for
   * $define. The order of steps fixes the creation order: Canvas1 is queued before nyan, whose
   * container is Canvas1.
   */
  public final void run(CallContext $ctx) throws Throwable {
    // The REPL-only steps write their results here; when called through run(), this is a
    // VoidConsumer that drops them.
    Consumer $result = $ctx.consumer;
    // Runs the shared runtime module so the flags and procedures read below are set up before use.
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // Fresh environments replace any from an earlier run, so stale bindings are dropped; the
    // global one is named by appending, for example END plus -global-vars gives END-global-vars.
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_END));
    this.global$Mnvar$Mnenvironment = Environment.make(strings.stringAppend(misc.symbol$To$String(SYM_END), "-global-vars").toString());
    END.END = null;
    this.form$Mnname$Mnsymbol = SYM_END;
    // Emptied here so each call starts its queues from nothing.
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // In the REPL the screen properties are set now; otherwise screenThunk is delayed in a Promise
    // and forced by $define before any component exists.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(SYM_END, SYM_ALIGN_HORIZONTAL, HORIZONTAL_ALIGNMENT, SYM_NUMBER);
      runtime.setAndCoerceProperty$Ex(SYM_END, SYM_APP_NAME, "oooooo", SYM_TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(SYM_END, SYM_TITLE, "END", SYM_TEXT_TYPE);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_END, SYM_TITLE_VISIBLE, Boolean.FALSE, SYM_BOOLEAN), $result);
    } else {
      addToFormDoAfterCreation(new Promise(screenThunk));
    } 
    // The handler is bound under END$Initialize, the full event name lookupHandler builds for
    // component END and event Initialize.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_END_INITIALIZE, this.END$Initialize);
    } else {
      addToFormEnvironment(SYM_END_INITIALIZE, this.END$Initialize);
    } 
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Registers the current form as the receiver of END's Initialize event.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "END", "Initialize");
    } else {
      addToEvents(SYM_END, SYM_INITIALIZE);
    } 
    // Cleared before queuing; outside the REPL $define fills it.
    this.Canvas1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_END, CANVAS_TYPE_REPL, SYM_CANVAS1, canvasThunkRepl), $result);
    } else {
      addToComponents(SYM_END, CANVAS_TYPE, SYM_CANVAS1, canvasThunk);
    } 
    this.nyan = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // nyan's container is Canvas1, not the screen, so the sprite is placed on the canvas.
      Values.writeValues(runtime.addComponentWithinRepl(SYM_CANVAS1, IMAGE_SPRITE_TYPE_REPL, SYM_NYAN, nyanThunkRepl), $result);
    } else {
      addToComponents(SYM_CANVAS1, IMAGE_SPRITE_TYPE, SYM_NYAN, nyanThunk);
    } 
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Binds the EdgeReached handler under nyan$EdgeReached so dispatchEvent can find it by full
      // event name.
      runtime.addToCurrentFormEnvironment(SYM_NYAN_EDGE_REACHED, this.nyan$EdgeReached);
    } else {
      addToFormEnvironment(SYM_NYAN_EDGE_REACHED, this.nyan$EdgeReached);
    } 
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "nyan", "EdgeReached");
    } else {
      addToEvents(SYM_NYAN, SYM_EDGE_REACHED);
    } 
    this.Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_END, BUTTON_TYPE_REPL, SYM_BUTTON1, buttonThunkRepl), $result);
    } else {
      addToComponents(SYM_END, BUTTON_TYPE, SYM_BUTTON1, buttonThunk);
    } 
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_BUTTON1_CLICK, this.Button1$Click);
    } else {
      addToFormEnvironment(SYM_BUTTON1_CLICK, this.Button1$Click);
    } 
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "Button1", "Click");
    } else {
      addToEvents(SYM_BUTTON1, SYM_CLICK);
    } 
    this.Player1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_END, PLAYER_TYPE_REPL, SYM_PLAYER1, playerThunkRepl), $result);
    } else {
      addToComponents(SYM_END, PLAYER_TYPE, SYM_PLAYER1, playerThunk);
    } 
    // Runs last, after every property, handler and component has been applied or queued.
    runtime.initRuntime();
  }
  
  /**
   * Sets the same four screen properties as the REPL branch of run(), so the two must be kept in
   * step; returns the result of the last setting.
   */
  static Object screenInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_END, SYM_ALIGN_HORIZONTAL, HORIZONTAL_ALIGNMENT, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_END, SYM_APP_NAME, "oooooo", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_END, SYM_TITLE, "END", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_END, SYM_TITLE_VISIBLE, Boolean.FALSE, SYM_BOOLEAN);
  }
  
  /**
   * Handler for the screen's Initialize event: starts Player1, moves nyan to a random point, then
   * gives it a speed and a random heading. The point comes from the canvas's current Width and
   * Height; for example, with Width 300 and Height 200 the sprite goes to some x from 0 to 300 and
   * some y from 0 to 200.
   */
  public Object END$Initialize() throws Throwable {
    // Makes this the current form for the runtime calls that follow.
    runtime.setThisForm();
    runtime.callComponentMethod(SYM_PLAYER1, SYM_START, LList.Empty, LList.Empty);
    runtime.callComponentMethod(SYM_NYAN, SYM_MOVE_TO, LList.list2(runtime.callYailPrimitive(runtime.random$Mninteger, LList.list2(ZERO, runtime.get$Mnproperty.apply2(SYM_CANVAS1, SYM_WIDTH)), RANDOM_X_ARG_TYPES, "random integer"), runtime.callYailPrimitive(runtime.random$Mninteger, LList.list2(ZERO, runtime.get$Mnproperty.apply2(SYM_CANVAS1, SYM_HEIGHT)), RANDOM_Y_ARG_TYPES, "random integer")), MOVE_TO_ARG_TYPES);
    // Speed is set after MoveTo, so the jump to the random point happens before the sprite is
    // given motion.
    runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_SPEED, SPRITE_SPEED, SYM_NUMBER);
    // The heading is an integer drawn between 0 and MAX_HEADING (350); the result of this last
    // setting is the handler's return value.
    return runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_HEADING, runtime.callYailPrimitive(runtime.random$Mninteger, LList.list2(ZERO, MAX_HEADING), INIT_HEADING_ARG_TYPES, "random integer"), SYM_NUMBER);
  }
  
  /**
   * Applies Canvas1's design properties: the background image asset, then Height and Width from
   * CANVAS_HEIGHT and CANVAS_WIDTH. It repeats initCanvasRepl exactly, so change both together.
   */
  static Object initCanvas() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_BACKGROUND_IMAGE, "jkhg.jpeg", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_HEIGHT, CANVAS_HEIGHT, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_WIDTH, CANVAS_WIDTH, SYM_NUMBER);
  }
  
  /**
   * Repeats initCanvas exactly; any change to one must be made to the other.
   */
  static Object initCanvasRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_BACKGROUND_IMAGE, "jkhg.jpeg", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_HEIGHT, CANVAS_HEIGHT, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_CANVAS1, SYM_WIDTH, CANVAS_WIDTH, SYM_NUMBER);
  }
  
  /**
   * Gives the sprite a square size of SPRITE_SIZE (50 by 50), its picture asset and a start point
   * of (125, 137) on the canvas; END$Initialize later moves it to a random point.
   */
  static Object initNyan() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_HEIGHT, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_PICTURE, "nyancat.png", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_WIDTH, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_X, SPRITE_X, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_Y, SPRITE_Y, SYM_NUMBER);
  }
  
  /**
   * Repeats initNyan exactly; keep the two in step.
   */
  static Object initNyanRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_HEIGHT, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_PICTURE, "nyancat.png", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_WIDTH, SPRITE_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_X, SPRITE_X, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_Y, SPRITE_Y, SYM_NUMBER);
  }
  
  /**
   * Runs each time nyan reaches a canvas edge: it picks a new heading from 0 to 350 and sets speed
   * back to 15, so the sprite keeps moving in a fresh direction. The edge argument is passed
   * through sanitizeComponentData first.
   */
  public Object nyan$EdgeReached(Object any$edge) throws Throwable {
    runtime.sanitizeComponentData(any$edge);
    runtime.setThisForm();
    // A new random integer is drawn on every edge hit, so two hits in a row can give the same
    // heading.
    runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_HEADING, runtime.callYailPrimitive(runtime.random$Mninteger, LList.list2(ZERO, MAX_HEADING), EDGE_HEADING_ARG_TYPES, "random integer"), SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_NYAN, SYM_SPEED, SPRITE_SPEED, SYM_NUMBER);
  }
  
  /**
   * Styles Button1: background COLOR_BLACK, font size 20.0, shape BUTTON_SHAPE, its label text and
   * text colour COLOR_WHITE. It is identical to initButtonRepl, so keep the two in step.
   */
  static Object initButton() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_BACKGROUND_COLOR, COLOR_BLACK, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_FONT_SIZE, FONT_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_SHAPE, BUTTON_SHAPE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT, "end", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT_COLOR, COLOR_WHITE, SYM_NUMBER);
  }
  
  static Object initButtonRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_BACKGROUND_COLOR, COLOR_BLACK, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_FONT_SIZE, FONT_SIZE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_SHAPE, BUTTON_SHAPE, SYM_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT, "end", SYM_TEXT_TYPE);
    return runtime.setAndCoerceProperty$Ex(SYM_BUTTON1, SYM_TEXT_COLOR, COLOR_WHITE, SYM_NUMBER);
  }
  
  /**
   * Closes the whole application when Button1 is clicked, through the runtime's close application
   * primitive.
   */
  public Object Button1$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.close$Mnapplication, LList.Empty, LList.Empty, "close application");
  }
  
  /**
   * Points Player1 at its audio asset; END$Initialize later calls Start on it.
   */
  static Object initPlayer() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_PLAYER1, SYM_SOURCE, "6x9hp.mp3", SYM_TEXT_TYPE);
  }
  
  static Object initPlayerRepl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_PLAYER1, SYM_SOURCE, "6x9hp.mp3", SYM_TEXT_TYPE);
  }
  
  /**
   * Gives the simple class name that dispatchGenericEvent uses to build any$type$event handler
   * names; a null argument throws NullPointerException.
   */
  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }
  
  /**
   * Classic mode is switched on before super.onCreate, so it is already set while the base Form
   * builds the screen.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(savedInstanceState);
  }
  
  /**
   * Discards every message, so the log calls in this class cost only the formatting of their text.
   */
  public void androidLogForm(Object message) {}
  
  /**
   * Binds name to value in the form environment, replacing an earlier binding of the same name;
   * run() must have created the environment first.
   */
  public void addToFormEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[] { name, this.form$Mnenvironment, value }));
    this.form$Mnenvironment.put(name, value);
  }
  
  /**
   * The one-argument overload passes Boolean.FALSE as the default, which dispatchGenericEvent
   * tests for.
   */
  public Object lookupInFormEnvironment(Symbol name, Object default$Mnvalue) {
    // Only consult the environment when it exists and the name is bound in it.
    // A missing environment or an unbound name both yield the default value, never an exception.
    return (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name)) ? this.form$Mnenvironment.get(name) : default$Mnvalue;
  }
  
  /**
   * Unlike lookupInFormEnvironment, this does not check for a missing environment, so it may only
   * be called after run() has created one.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return this.form$Mnenvironment.isBound(name);
  }
  
  /**
   * Works like addToFormEnvironment but for the separate global-variable environment that $define
   * fills.
   */
  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", new Object[] { name, this.global$Mnvar$Mnenvironment, value }));
    this.global$Mnvar$Mnenvironment.put(name, value);
  }
  
  /**
   * Prepends a (component . event) pair; $define walks these pairs and registers each one with the
   * event system.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }
  
  /**
   * Queues a four-element entry of container, type, name and init thunk; $define reads it back
   * with car, cadr, caddr and cadddr, so this order must not change.
   */
  public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk) {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), this.components$Mnto$Mncreate);
  }
  
  /**
   * Queues a (variable, value thunk) pair; $define calls the thunk and binds the result in the
   * global-variable environment.
   */
  public void addToGlobalVars(Object var, Object val$Mnthunk) {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), this.global$Mnvars$Mnto$Mncreate);
  }
  
  /**
   * Queues a thunk or Promise that $define forces after the event registrations and before any
   * component is created.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }
  
  /**
   * Passes the error's text to RetValManager, or null when the error itself is null.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }
  
  /**
   * Shows a runtime error alert. Its message comes from calling getMessage on ex by name, its
   * title is the YailRuntimeError's error type or else Runtime Error, and its button reads End
   * Application.
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error",
          "End Application");
    } catch (Throwable throwable) {
      // Any failure while building the alert escapes unchanged as an unchecked throw.
      throw rethrow(throwable);
    }
  }
  
  /**
   * Runs the handler registered for a component event and reports whether it ran cleanly. It
   * returns false when the name is not bound, dropping the delegation so the event stops arriving
   * here. It also returns false when the bound object is not this component or when the handler
   * threw.
   */
  @Override
  public boolean dispatchEvent(Component component$Mnobject, String registered$Mncomponent$Mnname, String event$Mnname, Object[] args) {
    boolean handled = true;
    SimpleSymbol componentRegisteredSymbol = misc.string$To$Symbol(registered$Mncomponent$Mnname);
    if (isBoundInFormEnvironment(componentRegisteredSymbol)) {
      // Identity check: the name must still refer to this exact component object, so an event from
      // a different object under the same registered name is not handled.
      if (lookupInFormEnvironment(componentRegisteredSymbol) == component$Mnobject) {
        // lookupHandler turns, for example, Button1 and Click into the symbol Button1$Click, the
        // name under which run() bound the click handler.
        Object currentMethod = lookupHandler(registered$Mncomponent$Mnname, event$Mnname);
        try {
          // call current method
          Scheme.apply.apply2(currentMethod, LList.makeList(args, 0));
        } catch (PermissionException exception) {
          exception.printStackTrace();
          boolean isForm = this == component$Mnobject;
          // A permission failure is reported through PermissionDenied unless it came from the
          // form's own PermissionNeeded event; that case is shown as an error alert instead.
          if (!isForm || !IsEqual.apply(event$Mnname, "PermissionNeeded")) {
            PermissionDenied(component$Mnobject, event$Mnname, exception.getPermissionNeeded());
          } else {
            processException(exception);
          }
          // Any caught failure makes the return value false, even though a handler was found and
          // called.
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
      // A name no longer bound in the form environment is taken off delegation, so later events of
      // this kind for it are not routed here.
      EventDispatcher.unregisterEventForDelegation(this, registered$Mncomponent$Mnname, event$Mnname);
      handled = false;
    }
    return handled;
  }
  
  /**
   * Looks up a catch-all handler named any$type$event and calls it with the component, whether the
   * event was already handled, and the event's arguments. For example, an ImageSprite raising
   * EdgeReached looks up any$ImageSprite$EdgeReached; if that name is unbound the lookup yields
   * Boolean.FALSE and nothing runs. Errors are handled as in dispatchEvent, but no result is
   * returned.
   */
  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    boolean isForm = true;
    SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend("any$", getSimpleName(component), "$", eventName));
    Object dispatchHandler = lookupInFormEnvironment(handlerSymbol);
    if (dispatchHandler != Boolean.FALSE) {
      try {
        // call current method
        Scheme.apply.apply2(dispatchHandler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
      } catch (PermissionException exception) {
        exception.printStackTrace();
        // isForm starts true and is cleared when the component is not the form itself, giving the
        // same test as in dispatchEvent.
        if (this != component) {
          isForm = false;
        }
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
   * Builds the full event name with EventDispatcher.makeFullEventName, turns it into a symbol and
   * returns its binding, or Boolean.FALSE when it is unbound; null names are passed on as null.
   */
  public Object lookupHandler(Object component$Mnname, Object event$Mnname) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(component$Mnname == null ? null : component$Mnname.toString(), event$Mnname == null ? null : event$Mnname.toString())));
  }
  
  /**
   * Builds the screen after run() has queued its work. The steps run in a fixed order: register
   * events, force the after-creation thunks, create components in queue order and store them in
   * their fields, bind globals, run each component's init thunk, and only then call Initialize on
   * every component. A YailRuntimeError during creation is shown through processException; other
   * failures escape.
   */
  @Override
  public void $define() {
    try {
      // Scheme is made the default language before run() executes the module body.
      Language.setDefaults(Scheme.getInstance());
      try {
        // A failure in run() is reported but does not stop creation, so whatever was queued before
        // the failure is still built.
        run();
      } catch (Exception ex) {
        androidLogForm(ex.getMessage());
        processException(ex);
      }
      // The form is published only after run() and is bound under END, so components whose
      // container is END can find it during creation.
      END.END = this;
      addToFormEnvironment(SYM_END, this);
      Object remaining = this.events$Mnto$Mnregister;
      // Each entry is a (component . event) pair; both names are handed to the event system as
      // strings, with null staying null.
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
        // The queue was built by prepending, so reversing it gives the registration order Canvas1,
        // nyan, Button1, Player1. Canvas1 must come before nyan because nyan's container is looked
        // up by name when nyan is created.
        LList components = lists.reverse(this.components$Mnto$Mncreate);
        // Added last, so after the reverse below the null-value entry is processed after any other
        // queued global.
        addToGlobalVars(SYM_THE_NULL_VALUE, nullValueThunk);
        // After-creation thunks run before any component exists; force evaluates each Promise,
        // such as the one wrapping screenThunk.
        remaining = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
        while (remaining != LList.Empty) {
          Pair pair = (Pair) remaining;
          misc.force(pair.getCar());
          remaining = pair.getCdr();
        }
        // Create every component inside its container and bind it to its field.
        remaining = components;
        while (remaining != LList.Empty) {
          Pair pair = (Pair) remaining;
          Object component$Mninfo = pair.getCar();
          Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          Object component$Mntype = lists.cadr.apply1(component$Mninfo);
          // The container symbol must already be bound: END by the step above, and Canvas1 by its
          // own earlier pass through this loop.
          Object component$Mncontainer = lookupInFormEnvironment((Symbol) lists.car.apply1(component$Mninfo));
          // Invoke.make builds an instance of the named class, with the container as its
          // constructor argument.
          Object component$Mnobject = Invoke.make.apply2(component$Mntype, component$Mncontainer);
          // The component is stored in the field named like the component, then bound under the
          // same symbol for dispatch and for later container lookups.
          SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
          addToFormEnvironment((Symbol) component$Mnname, component$Mnobject);
          remaining = pair.getCdr();
        }
        remaining = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
        while (remaining != LList.Empty) {
          Pair pair = (Pair) remaining;
          Object var$Mnval = pair.getCar();
          Object var = lists.car.apply1(var$Mnval);
          Object val$Mnthunk = lists.cadr.apply1(var$Mnval);
          // Each value thunk is called once here, and its result is bound under the variable's
          // symbol.
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(val$Mnthunk));
          remaining = pair.getCdr();
        }
        // Property thunks run only after every component exists; an init thunk of Boolean.FALSE is
        // skipped.
        remaining = components;
        while (remaining != LList.Empty) {
          Pair pair = (Pair) remaining;
          Object component$Mninfo = pair.getCar();
          Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
          if (init$Mnthunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(init$Mnthunk);
          }
          remaining = pair.getCdr();
        }
        // Initialize is called last, on each component read back from its field, so each one
        // already has its properties set.
        remaining = components;
        while (remaining != LList.Empty) {
          Pair pair = (Pair) remaining;
          Object component$Mninfo = pair.getCar();
          Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          callInitialize(SlotGet.field.apply2(this, component$Mnname));
          remaining = pair.getCdr();
        }
      } catch (YailRuntimeError exception) {
        // Only YailRuntimeError is caught here; any other failure reaches the outer catch and is
        // rethrown.
        processException(exception);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Joins the names of the given symbols into one new symbol; for example, the symbols Button1, $
   * and Click give Button1$Click. Strings are collected by prepending and then reversed in place
   * before appending, which keeps the original order. An element that is not a Symbol fails with
   * ClassCastException.
   */
  public static SimpleSymbol symbolAppend(Object[] symbols) throws Throwable {
    LList strings$Mnlist = LList.Empty;
    Object remaining = LList.makeList(symbols, 0);
    while (remaining != LList.Empty) {
      Pair pair = (Pair) remaining;
      remaining = pair.getCdr();
      strings$Mnlist = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), strings$Mnlist);
    }
    return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(strings$Mnlist)));
  }
  
  static Object nullValue() {
    return null;
  }
  
  /**
   * Registers the module and links a new END$frame back to this form, then creates every
   * ModuleMethod with its own index into that frame. The static thunk fields are also assigned
   * here, so they are null until the first END is built and are replaced by each later
   * construction.
   */
  public END() {
    ModuleInfo.register(this);
    END$frame $instance = new END$frame();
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
    nullValueThunk = new ModuleMethod($instance, 18, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime5298284242943868823.scm:622");
    this.$define = new ModuleMethod($instance, 19, "$define", 0);
    screenThunk = new ModuleMethod($instance, 20, null, 0);
    this.END$Initialize = new ModuleMethod($instance, 21, SYM_END_INITIALIZE, 0);
    canvasThunkRepl = new ModuleMethod($instance, 22, null, 0);
    canvasThunk = new ModuleMethod($instance, 23, null, 0);
    nyanThunkRepl = new ModuleMethod($instance, 24, null, 0);
    nyanThunk = new ModuleMethod($instance, 25, null, 0);
    this.nyan$EdgeReached = new ModuleMethod($instance, 26, SYM_NYAN_EDGE_REACHED, 4097);
    buttonThunkRepl = new ModuleMethod($instance, 27, null, 0);
    buttonThunk = new ModuleMethod($instance, 28, null, 0);
    this.Button1$Click = new ModuleMethod($instance, 29, SYM_BUTTON1_CLICK, 0);
    playerThunkRepl = new ModuleMethod($instance, 30, null, 0);
    playerThunk = new ModuleMethod($instance, 31, null, 0);
  }
  
  /**
   * The Boolean.FALSE default makes a missing binding read as false, the value
   * dispatchGenericEvent tests for.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }
  
  /**
   * Runs the module body with its output discarded. The caller's consumer is saved and
   * VoidConsumer is installed for the run. Any failure is not thrown here; it is handed, with the
   * saved consumer, to runCleanup.
   */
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
  
  /**
   * Throws the given Throwable unchecked by casting it to a type parameter, so checked exceptions
   * pass through without being declared or wrapped. It never returns; its RuntimeException return
   * type lets callers write throw rethrow(t), so Java treats that path as ending.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

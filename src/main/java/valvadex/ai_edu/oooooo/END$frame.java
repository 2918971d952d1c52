/*
 * Dispatches Kawa procedure calls to methods of the END form held in $main, choosing the target by
 * the ModuleMethod's selector number. Each arity has two methods. matchN checks argument types and
 * stores the arguments, the procedure and the argument count into the CallContext, returning 0 on
 * success. applyN casts the arguments and makes the call. Instance-method cases dereference $main,
 * so it must be set before those selectors are called, and selectors not listed here fall through
 * to ModuleBody's own matchN or applyN.
 */
package valvadex.ai_edu.oooooo;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Routes calls for this form's procedures to the owning END instance, by the selectors made in END's
 * constructor. Selector 26, nyan's EdgeReached handler, is the one event handler with an argument.
 */
public class END$frame extends ModuleBody {
	/**
	 * The form whose instance methods the cases call; it is null until assigned, while the static
	 * END methods reached from apply0 do not read it.
	 */
	END $main;
	/**
	 * A failed cast becomes a WrongType naming the Scheme-level procedure and the 1-based argument
	 * position, so a bad argument is reported against the procedure the caller used rather than as
	 * a bare ClassCastException. Procedures with no result return Values.empty.
	 */
	public Object apply1(ModuleMethod moduleMethod, Object object)
			throws Throwable {
		switch (moduleMethod.selector) {
		case 3: {
			$main.androidLogForm(object);
			return Values.empty;
		}
		case 12: {
			$main.addToFormDoAfterCreation(object);
			return Values.empty;
		}
		case 1:
			// The String from getSimpleName is returned as is, since any Object is already a valid
			// Scheme value.
			return $main.getSimpleName(object);
		case 2: {
			Bundle bundle;
			try {
				bundle = (Bundle) object;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "onCreate", 1, object);
			}
			$main.onCreate(bundle);
			return Values.empty;
		}
		case 13: {
			$main.sendError(object);
			return Values.empty;
		}
		case 7: {
			Symbol symbol;
			try {
				symbol = (Symbol) object;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "is-bound-in-form-environment", 1, object);
			}
			// The Java boolean is boxed to the canonical Boolean constants.
			return $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
		}
		case 5: {
			Symbol symbol;
			try {
				symbol = (Symbol) object;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "lookup-in-form-environment", 1, object);
			}
			// Single-argument form of selector 5; apply2 handles the same selector with an
			// explicit default value as its second argument.
			return $main.lookupInFormEnvironment(symbol);
		}
		case 14: {
			$main.processException(object);
			return Values.empty;
		}
		case 26:
			// The one event handler in this frame that takes an argument; its result is returned
			// unchanged.
			return $main.nyan$EdgeReached(object);
		default:
			return super.apply1(moduleMethod, object);
		}
	}

	/**
	 * Two-argument procedures. Only the first argument is ever cast, to Symbol for the environment
	 * operations, while names and values for the event, global-variable and handler cases pass
	 * through as plain Objects.
	 */
	public Object apply2(ModuleMethod moduleMethod, Object object, Object object2)
			throws Throwable {
		switch (moduleMethod.selector) {
		case 8: {
			Symbol symbol;
			try {
				symbol = (Symbol) object;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "add-to-global-var-environment", 1, object);
			}
			$main.addToGlobalVarEnvironment(symbol, object2);
			return Values.empty;
		}
		case 11: {
			$main.addToGlobalVars(object, object2);
			return Values.empty;
		}
		case 4: {
			Symbol symbol;
			try {
				symbol = (Symbol) object;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "add-to-form-environment", 1, object);
			}
			$main.addToFormEnvironment(symbol, object2);
			return Values.empty;
		}
		case 17: {
			return $main.lookupHandler(object, object2);
		}
		case 9: {
			$main.addToEvents(object, object2);
			return Values.empty;
		}
		case 5: {
			Symbol symbol;
			try {
				symbol = (Symbol) object;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "lookup-in-form-environment", 1, object);
			}
			// Two-argument form of selector 5, passing object2 through as the value to return when
			// the symbol is unbound.
			return $main.lookupInFormEnvironment(symbol, object2);
		}
		default:
			return super.apply2(moduleMethod, object, object2);
		}
	}

	/**
	 * Four-argument procedures. Selector 10 passes all four through untouched, while the two
	 * dispatch selectors cast each argument in order and report the failing position, 1 to 4, in
	 * the WrongType.
	 */
	public Object apply4(ModuleMethod moduleMethod, Object object, Object object2, Object object3, Object object4)
			throws Throwable {
		switch (moduleMethod.selector) {
		case 10: {
			$main.addToComponents(object, object2, object3, object4);
			return Values.empty;
		}
		case 16: {
			Component component;
			try {
				component = (Component) object;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "dispatchGenericEvent", 1, object);
			}
			String eventName;
			try {
				eventName = (String) object2;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "dispatchGenericEvent", 2, object2);
			}
			boolean notAlreadyHandled;
			try {
				// Follows Scheme truthiness: any value other than Boolean.FALSE, including null or
				// 0, yields notAlreadyHandled == true.
				notAlreadyHandled = object3 != Boolean.FALSE;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "dispatchGenericEvent", 3, object3);
			}
			Object[] args;
			try {
				// args must already be a Java Object[]; a Scheme list here fails the cast and is
				// reported as argument 4.
				args = (Object[]) object4;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "dispatchGenericEvent", 4, object4);
			}
			$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
			return Values.empty;
		}
		case 15: {
			Component component;
			try {
				component = (Component) object;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "dispatchEvent", 1, object);
			}
			String componentName;
			try {
				componentName = (String) object2;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "dispatchEvent", 2, object2);
			}
			String eventName;
			try {
				eventName = (String) object3;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "dispatchEvent", 3, object3);
			}
			Object[] args;
			try {
				args = (Object[]) object4;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "dispatchEvent", 4, object4);
			}
			return $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
		}
		default:
			return super.apply4(moduleMethod, object, object2, object3, object4);
		}
	}

	/**
	 * Accepting cases store the argument in value1, the procedure in proc and the count 1 in pc,
	 * then return 0. Cases with an instanceof test that fails break out to the shared nonzero
	 * return at the end, and cases without a test accept any object.
	 */
	public int match1(ModuleMethod moduleMethod, Object object,
			CallContext callContext) {
		switch (moduleMethod.selector) {
		case 3:
			callContext.value1 = object;
			callContext.proc = moduleMethod;
			callContext.pc = 1;
			return 0;
		case 12:
			callContext.value1 = object;
			callContext.proc = moduleMethod;
			callContext.pc = 1;
			return 0;
		case 1:
			callContext.value1 = object;
			callContext.proc = moduleMethod;
			callContext.pc = 1;
			return 0;
		case 2:
			if (object instanceof END) {
				callContext.value1 = object;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			}
			break;
		case 13:
			callContext.value1 = object;
			callContext.proc = moduleMethod;
			callContext.pc = 1;
			return 0;
		case 7:
			if (object instanceof Symbol) {
				callContext.value1 = object;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			}
			break;
		case 5:
			if (object instanceof Symbol) {
				callContext.value1 = object;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			}
			break;
		case 14:
			if (object instanceof END) {
				callContext.value1 = object;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			}
			break;
		case 26:
			callContext.value1 = object;
			callContext.proc = moduleMethod;
			callContext.pc = 1;
			return 0;
		default:
			return super.match1(moduleMethod, object, callContext);
		}
		// Reached only after a case's instanceof test failed, since the default case has already
		// returned the result from super.
		return -786431;
	}

	/**
	 * Same protocol as match1 with pc set to 2; only the symbol-keyed selectors 4, 5 and 8 test
	 * their first argument, returning the same rejection code as match1 when it is not a Symbol.
	 */
	public int match2(ModuleMethod moduleMethod, Object object, Object object2,
			CallContext callContext) {
		switch (moduleMethod.selector) {
		case 8:
			if (!(object instanceof Symbol)) {
				return -786431;
			}
			callContext.value1 = object;
			callContext.value2 = object2;
			callContext.proc = moduleMethod;
			callContext.pc = 2;
			return 0;
		case 11:
			callContext.value1 = object;
			callContext.value2 = object2;
			callContext.proc = moduleMethod;
			callContext.pc = 2;
			return 0;
		case 4:
			if (!(object instanceof Symbol)) {
				return -786431;
			}
			callContext.value1 = object;
			callContext.value2 = object2;
			callContext.proc = moduleMethod;
			callContext.pc = 2;
			return 0;
		case 17:
			callContext.value1 = object;
			callContext.value2 = object2;
			callContext.proc = moduleMethod;
			callContext.pc = 2;
			return 0;
		case 9:
			callContext.value1 = object;
			callContext.value2 = object2;
			callContext.proc = moduleMethod;
			callContext.pc = 2;
			return 0;
		case 5:
			if (!(object instanceof Symbol)) {
				return -786431;
			}
			callContext.value1 = object;
			callContext.value2 = object2;
			callContext.proc = moduleMethod;
			callContext.pc = 2;
			return 0;
		default:
			return super.match2(moduleMethod, object, object2, callContext);
		}
	}

	/**
	 * Checks arguments left to right and stops at the first failure, and the rejection code rises
	 * by one per position: -786431 for the first argument through -786428 for the fourth. Value
	 * slots before the failing argument are already filled when it returns.
	 */
	public int match4(ModuleMethod moduleMethod, Object object, Object object2,
			Object object3, Object object4, CallContext callContext) {
		switch (moduleMethod.selector) {
		case 10:
			callContext.value1 = object;
			callContext.value2 = object2;
			callContext.value3 = object3;
			callContext.value4 = object4;
			callContext.proc = moduleMethod;
			callContext.pc = 4;
			return 0;
		case 16:
			if (!(object instanceof END)) {
				return -786431;
			}
			callContext.value1 = object;
			if (!(object2 instanceof Component)) {
				return -786430;
			}
			callContext.value2 = object2;
			if (!(object3 instanceof String)) {
				return -786429;
			}
			callContext.value3 = object3;
			// In this case value4 is stored with no type test.
			callContext.value4 = object4;
			callContext.proc = moduleMethod;
			callContext.pc = 4;
			return 0;
		case 15:
			if (!(object instanceof END)) {
				return -786431;
			}
			callContext.value1 = object;
			if (!(object2 instanceof Component)) {
				return -786430;
			}
			callContext.value2 = object2;
			if (!(object3 instanceof String)) {
				return -786429;
			}
			callContext.value3 = object3;
			if (!(object4 instanceof String)) {
				return -786428;
			}
			callContext.value4 = object4;
			callContext.proc = moduleMethod;
			callContext.pc = 4;
			return 0;
		default:
			return super.match4(moduleMethod, object, object2, object3, object4, callContext);
		}
	}

	/**
	 * Zero-argument procedures: static END methods that set up components, plus calls through
	 * $main for $define, END$Initialize and Button1$Click. Selector 19 returns Values.empty
	 * because $define has no result.
	 */
	public Object apply0(ModuleMethod moduleMethod) throws Throwable {
		switch (moduleMethod.selector) {
		case 18:
			return END.nullValue();
		case 19:
			$main.$define();
			return Values.empty;
		case 20:
			return END.screenInit();
		case 21:
			return $main.END$Initialize();
		case 22:
			return END.initCanvasRepl();
		case 23:
			return END.initCanvas();
		case 24:
			return END.initNyanRepl();
		case 25:
			return END.initNyan();
		case 27:
			return END.initButtonRepl();
		case 28:
			return END.initButton();
		case 29:
			return $main.Button1$Click();
		case 30:
			return END.initPlayerRepl();
		case 31:
			return END.initPlayer();
		default:
			return super.apply0(moduleMethod);
		}
	}

	/**
	 * Each zero-argument selector listed is accepted unconditionally with pc 0 and no value slots
	 * set; selector 26 is absent because it takes one argument.
	 */
	public int match0(ModuleMethod moduleMethod, CallContext callContext) {
		switch (moduleMethod.selector) {
		case 18:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 19:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 20:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 21:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 22:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 23:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 24:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 25:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 27:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 28:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 29:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 30:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		case 31:
			callContext.proc = moduleMethod;
			callContext.pc = 0;
			return 0;
		default:
			return super.match0(moduleMethod, callContext);
		}
	}
}

/*
 * Routes Kawa ModuleMethod calls to the Main2 screen, choosing the target by the method's selector
 * number and by how many arguments the call carries. Each applyN casts the raw Object arguments to
 * the target's parameter types and returns the target's result, Values.empty for a void target, or
 * the shared Boolean.TRUE/FALSE constants for a boolean one. A failed cast becomes a WrongType
 * that carries a hyphenated procedure name and a 1-based argument position. Each matchN checks
 * argument types, stores the arguments in the CallContext, sets proc and pc, and returns 0, or a
 * negative code when a check fails.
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
 * One frame serves every selector, and the same number can appear at several arities: 5 is in both
 * apply1 and apply2, where it reaches the one- and two-argument forms of lookupInFormEnvironment.
 * A selector not listed in a method falls through to ModuleBody's own handling.
 */
public class Main2$frame extends ModuleBody {
	/**
	 * Screen instance that every non-static branch calls into; if it is null those branches throw
	 * NullPointerException, while apply0 selectors 18, 20, 21 and 23 to 28 call static Main2
	 * methods and never read it.
	 */
	Main2 $main;
	/**
	 * Handles one-argument selectors. Selectors 3, 12, 1, 13 and 14 pass the argument on
	 * unchanged, while 2, 7 and 5 cast it first, so a wrong type surfaces as a WrongType naming
	 * the procedure and position 1 rather than as a bare ClassCastException.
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
			return $main.getSimpleName(object);
		case 2: {
			// A null argument passes the cast, so onCreate can receive null here.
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
			// The primitive result is mapped onto the shared Boolean constants rather than a new
			// Boolean, so an identity comparison with Boolean.FALSE works on it.
			return $main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
		}
		case 5: {
			Symbol symbol;
			try {
				symbol = (Symbol) object;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "lookup-in-form-environment", 1, object);
			}
			return $main.lookupInFormEnvironment(symbol);
		}
		case 14: {
			$main.processException(object);
			return Values.empty;
		}
		default:
			// Any other selector, including a zero-argument one such as 22 called with one
			// argument, is left to ModuleBody.
			return super.apply1(moduleMethod, object);
		}
	}

	/**
	 * Handles two-argument selectors. At most the first argument is cast, to Symbol for 8, 4 and
	 * 5; the second argument always reaches the target as a plain Object, and 11, 17 and 9 cast
	 * neither argument.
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
			// The handler lookup's result is returned as is, with no boxing or wrapping.
			return $main.lookupHandler(object, object2);
		}
		case 9: {
			$main.addToEvents(object, object2);
			return Values.empty;
		}
		// The arity of the call decides the overload: this two-argument form of selector 5 passes
		// object2 as the extra parameter, while apply1's selector 5 calls the one-argument form.
		case 5: {
			Symbol symbol;
			try {
				symbol = (Symbol) object;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "lookup-in-form-environment", 1, object);
			}
			return $main.lookupInFormEnvironment(symbol, object2);
		}
		default:
			return super.apply2(moduleMethod, object, object2);
		}
	}

	/**
	 * Handles four-argument selectors. Selector 10 forwards all four arguments unchanged, while 16
	 * and 15 cast them in order, so the first failed cast decides the position in the WrongType.
	 * For example, a non-String second argument to 15 reports position 2 even if the fourth
	 * argument is wrong too.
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
			// Only the exact Boolean.FALSE instance counts as false. Any other value, including
			// null or a fresh Boolean(false), makes notAlreadyHandled true.
			boolean notAlreadyHandled;
			try {
				notAlreadyHandled = object3 != Boolean.FALSE;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "dispatchGenericEvent", 3, object3);
			}
			Object[] args;
			try {
				args = (Object[]) object4;
			} catch (ClassCastException classCastException) {
				throw new WrongType(classCastException, "dispatchGenericEvent", 4, object4);
			}
			$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
			// dispatchGenericEvent yields nothing, so Values.empty is returned, unlike selector 15
			// below, whose boolean result is passed back.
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
			// Boxes into Boolean.TRUE or Boolean.FALSE, so identity tests like the one in selector
			// 16 above see the expected instance.
			return $main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
		}
		default:
			return super.apply4(moduleMethod, object, object2, object3, object4);
		}
	}

	/**
	 * On success it stores the argument in value1, sets proc to this method and pc to 1, and
	 * returns 0. Selectors 2, 7, 5 and 14 first test the argument's class and break out to the
	 * shared failure return when the test fails.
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
			if (object instanceof Main2) {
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
			if (object instanceof Main2) {
				callContext.value1 = object;
				callContext.proc = moduleMethod;
				callContext.pc = 1;
				return 0;
			}
			break;
		default:
			return super.match1(moduleMethod, object, callContext);
		}
		// Reached only through a break after a failed instanceof test, because any unlisted
		// selector has already returned from super.match1.
		return -786431;
	}

	/**
	 * Selectors 8, 4 and 5 need an instanceof Symbol first argument and return -786431 otherwise;
	 * 11, 17 and 9 accept any pair. On success both values are stored and pc is 2, the number of
	 * arguments held.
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
	 * Tests the arguments left to right and stops at the first failure, storing each accepted
	 * argument before testing the next. The codes -786431, -786430, -786429 and -786428 go with a
	 * failure on the first, second, third and fourth argument. For example, selector 15 with a bad
	 * third argument returns -786429 with value1 and value2 already set.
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
		// Only three arguments are tested here, and value4 is stored without a check.
		case 16:
			if (!(object instanceof Main2)) {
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
			callContext.value4 = object4;
			callContext.proc = moduleMethod;
			callContext.pc = 4;
			return 0;
		case 15:
			if (!(object instanceof Main2)) {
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
	 * Zero-argument selectors 18 to 29. Selectors 19, 22 and 29 go through $main and the rest call
	 * static Main2 methods, so those static selectors still work before $main is set.
	 */
	public Object apply0(ModuleMethod moduleMethod) throws Throwable {
		switch (moduleMethod.selector) {
		case 18:
			return Main2.nullValue();
		case 19:
			// $define yields no value, so Values.empty is returned in its place.
			$main.$define();
			return Values.empty;
		case 20:
			return Main2.nextScreen();
		case 21:
			return Main2.screenInit();
		case 22:
			return $main.Main2$Initialize();
		case 23:
			return Main2.initCanvasRepl();
		case 24:
			return Main2.initCanvas();
		case 25:
			return Main2.initImageSprite1Repl();
		case 26:
			return Main2.initImageSprite1();
		case 27:
			return Main2.initButtonRepl();
		case 28:
			return Main2.initButton();
		case 29:
			return $main.Button1$Click();
		default:
			return super.apply0(moduleMethod);
		}
	}

	/**
	 * Each listed selector is accepted with no check, since there is no argument to test, and only
	 * proc and pc = 0 are set. This list must track apply0's cases, because a selector missing
	 * here goes to super.match0 even when apply0 handles it.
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
		case 26:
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
		default:
			return super.match0(moduleMethod, callContext);
		}
	}
}

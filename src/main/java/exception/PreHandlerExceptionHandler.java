/*
 * Coroutine error handler that, on API 26 and 27 only, forwards an uncaught exception with the
 * current thread to the uncaught-exception pre-handler returned by a static method found through
 * reflection on Thread. Other API levels do nothing, and nothing is forwarded when the method is
 * absent or returns something that is not a handler.
 */
package exception;

import coroutine.ContextElementBase;
import coroutine.ExecContext;

import android.os.Build;

import handler.ErrorHandler;
import handler.HandlerKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends ContextElementBase implements ErrorHandler {
  // Holds this until the pre-handler getter has been looked up, then the Method or null
  private volatile Object _preHandler;

  public PreHandlerExceptionHandler() {
    super(HandlerKey.INSTANCE);
    _preHandler = this;
  }

  @Override
  public void uncaughtException(ExecContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
    Thread.UncaughtExceptionHandler preHandler = null;
    if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
      Method method = null;
      // Using this as the marker lets null mean the lookup ran and found nothing; racing threads
      // both store the same outcome.
      if (_preHandler != this) {
        method = (Method) _preHandler;
      } else {
        try {
          method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
          // A non-public or non-static method is treated as absent, since it is invoked with a
          // null receiver.
          if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) method = null;
        }
        catch (Throwable ignored) {
          method = null;
        }
        _preHandler = method;
      }
      // Exceptions thrown by invoke are not caught and reach the caller.
      Object p = method != null ? method.invoke(null) : null;
      if (p instanceof Thread.UncaughtExceptionHandler) preHandler = (Thread.UncaughtExceptionHandler) p;
      if (preHandler != null) {
        preHandler.uncaughtException(Thread.currentThread(), exception);
      }
    }
  }
}

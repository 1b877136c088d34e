/*
 * Sets up crash handling for the process. The constructor replaces the default uncaught-exception
 * handler, queues an ExceptionLoopRunnable at the front of the main looper, and registers
 * KnownErrorClassifier as the first classifier. Throwables on other threads are reported and
 * dropped, while main-thread ones go to the previous default handler. Exceptions thrown inside the
 * looper are classified and then either reported or rethrown by ExceptionLoopRunnable. reporter
 * and configuration start null and are set later by the application, so reporting and crash
 * flagging are skipped until then.
 */
package com.zenrolio.foundation.android;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.view.WindowManager;

import diagnostics.ExceptionHelper;
import app.launch.AppLaunchTracker;
import app.logging.CompositeLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ZenrolioExceptionHandler {
    public AppLaunchTracker configuration;
    /**
     * A concurrent queue, so adding classifiers while the looper guard iterates does not throw;
     * iteration follows insertion order.
     */
    public final ConcurrentLinkedQueue<ExceptionClassifier> resolvers = new ConcurrentLinkedQueue();
    public CompositeLogger reporter;

    public ZenrolioExceptionHandler() {
        // The new handler is constructed before this call takes effect, so it captures the
        // previous default handler to delegate main-thread crashes to.
        Thread.setDefaultUncaughtExceptionHandler(new MainThreadUncaughtHandler());
        // postAtFrontOfQueue makes the guard the next message the main looper handles, so every
        // later message runs inside the guard's nested loop.
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new ExceptionLoopRunnable(this));
        this.resolvers.add(new KnownErrorClassifier());
    }

    // Prepends the sanitized exception message to the stack trace as a synthetic frame
    public static void addMessageToStackTrace(Throwable th) {
        // Works on the unwrapped cause, which is also the throwable whose stack trace gets
        // replaced.
        Throwable cause = ExceptionHelper.unwrap(th);
        ArrayList arrayList = new ArrayList(Arrays.asList(cause.getStackTrace()));
        boolean passedSystemFrame = false;
        for (int i = 0; i < arrayList.size(); i++) {
            String className = ((StackTraceElement) arrayList.get(i)).getClassName();
            // Frames from com.android., android. and java. packages count as system frames.
            if (!className.startsWith("com.android.") && !className.startsWith("android.") && !className.startsWith("java.")) {
                // The frame is inserted only at the first frame whose class name contains
                // ZenrolioExceptionHandler and that follows some system frame. For a trace
                // app.Foo, android.os.Looper, x.ZenrolioExceptionHandler$Y, the third frame
                // qualifies; with no such frame, the trace stays unchanged.
                if (passedSystemFrame && className.contains("ZenrolioExceptionHandler")) {
                    // Prefers the cause's message and falls back to the outer throwable's message
                    // when the cause's is null or empty.
                    Throwable messageSource = TextUtils.isEmpty(cause.getMessage()) ? th : cause;
                    String name = ZenrolioExceptionHandler.class.getName() + ".java";
                    String message = messageSource.getMessage();
                    if (message != null) {
                        // Removes hex ids after @, turns each run of digits into X and blanks the
                        // UidRecord contents; for example, "View@1a2b at 42" becomes "View at X".
                        message = message.replaceAll("@[0-9a-fA-F]+", "").replaceAll("\\d+", "X").replaceAll("UidRecord ?\\{.+?\\}", "UidRecord{*removed*}");
                    } else {
                        message = "";
                    }
                    // The synthetic frame goes first, with class Message, the cleaned message as
                    // method name, this class's name plus .java as file, and line -1.
                    arrayList.add(0, new StackTraceElement("Message", message, name, -1));
                    cause.setStackTrace((StackTraceElement[]) arrayList.toArray(new StackTraceElement[arrayList.size()]));
                    return;
                }
            } else {
                passedSystemFrame = true;
            }
        }
    }

    public final class MainThreadUncaughtHandler implements Thread.UncaughtExceptionHandler {
        public final Thread mainThread;
        public final Thread.UncaughtExceptionHandler defaultHandler;

        public MainThreadUncaughtHandler() {
            Looper mainLooper = Looper.getMainLooper();
            // Without a main looper, the constructing thread is treated as the main thread.
            this.mainThread = mainLooper != null ? mainLooper.getThread() : Thread.currentThread();
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        @Override
        public final void uncaughtException(Thread thread, Throwable th) {
            // Throwables from other threads are reported when a reporter is set and otherwise
            // dropped; the previous default handler is not called for them.
            if (thread != this.mainThread) {
                ZenrolioExceptionHandler zenrolioExceptionHandler = ZenrolioExceptionHandler.this;
                if (zenrolioExceptionHandler.reporter != null) {
                    zenrolioExceptionHandler.reporter.logSessionState("UncaughtException");
                    zenrolioExceptionHandler.reporter.logException(th);
                    return;
                }
                return;
            }
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
            // Main-thread throwables go to the handler captured at construction; if there was
            // none, nothing further happens.
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(thread, th);
            }
        }
    }

    /**
     * Classifier for specific platform and library errors, returning a fixed label for each match
     * and null otherwise.
     */
    public static final class KnownErrorClassifier implements ExceptionClassifier {

        @Override
        public final String classify(Throwable th) {
            Throwable original = th;
            // Most checks test the unwrapped throwable; the pointerIndex check below uses the
            // original one instead.
            th = ExceptionHelper.unwrap(th);
            if ((th instanceof IllegalStateException) && th.getMessage() != null && th.getMessage().contains("SharedPreferences in credential encrypted storage")) {
                // This case ends the process with status -1 instead of returning a label.
                System.exit(-1);
            }
            if (th instanceof SecurityException) {
                String message = th.getMessage();
                if (message != null) {
                    if (message.contains("android.permission.WAKE_LOCK")) {
                        return "RD-394";
                    }
                    if (message.contains("android.permission.WRITE_SECURE_SETTINGS")) {
                        return "CP-2029";
                    }
                    if (message.contains("Permission Denial: starting Intent")) {
                        return "RD-1910";
                    }
                }
            }
            if ((th instanceof IllegalStateException) && th.getMessage() != null && th.getMessage().contains("IAB helper is not set up")) {
                return "RD-452";
            }
            if ((th instanceof NullPointerException) && th.getStackTrace()[0].getClassName().contains("PhysicalDisplayAndroid") && th.getStackTrace()[0].getMethodName().contains("updateFromDisplay")) {
                return "ACP-782";
            }
            if ((th instanceof NullPointerException) && th.getMessage() != null && th.getMessage().contains("com.rfm.sdk.AdState$AdStateRO.isAdInterstitial()")) {
                return "RD-544";
            }
            // Either a BadTokenException about adding a window or a TransactionTooLargeException
            // about parcel size maps to the same label.
            if ((th instanceof WindowManager.BadTokenException) && th.getMessage() != null && th.getMessage().contains("Unable to add window -- token android.os.BinderProxy") || ((th instanceof TransactionTooLargeException) && th.getMessage() != null && th.getMessage().contains("data parcel size"))) {
                return "RD-532";
            }
            if ((original instanceof IllegalArgumentException) && original.getMessage() != null && original.getMessage().contains("pointerIndex out of range")) {
                return "CU-418";
            }
            if ((th instanceof NullPointerException) && th.getStackTrace()[0].getClassName().contains("AnimatorSet") && th.getStackTrace()[0].getMethodName().contains("start")) {
                return "CU-1459";
            }
            if ((th instanceof ClassNotFoundException) && th.getMessage() != null && th.getMessage().contains("Didn't find class") && th.getMessage().contains("GeoIpCheckRequestService")) {
                return "RD-973";
            }
            String str = "android.view.ViewGroup";
            String str2 = "offsetRectBetweenParentAndChild";
            int i = Build.VERSION.SDK_INT;
            // Applies only on SDK levels 31 to 33, and matches the exception by class-name
            // substring as well as message.
            if ((i == 33 || i == 32 || i == 31) && (th.getClass().getName().contains("CannotDeliverBroadcastException") || th.getClass().getName().contains("RemoteServiceException")) && th.getMessage() != null && th.getMessage().contains("can't deliver broadcast")) {
                return "PC-5417";
            }
            // Requires the top frame to be ViewGroup.offsetRectBetweenParentAndChild and the
            // message to match exactly, not as a substring.
            if (th instanceof IllegalArgumentException) {
                StackTraceElement[] stackTrace = th.getStackTrace();
                if (stackTrace.length > 0) {
                    String className = stackTrace[0].getClassName();
                    String methodName = stackTrace[0].getMethodName();
                    if (str.equals(className) && str2.equals(methodName) && "parameter must be a descendant of this view".equals(th.getMessage())) {
                        return "CU-1819";
                    }
                }
            }
            // Null makes the looper guard try the next classifier, or treat the throwable as
            // unclassified if none is left.
            return null;
        }
    }
}

package com.example.sale;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.example.sale.config.AppDatabase;
import com.example.sale.config.AppDatabaseERP;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Plays Android's part for the tests: runs the IntentServices the repositories start, lets Room's
 * LiveData reach the main looper, and gives each test fresh databases. Also reads and drives
 * screens as a user would.
 */
public final class Host {
    private Host() {
    }

    /**
     * Forgets the static database instances, so the next screen opens empty databases, and the
     * view-model factory that ViewModelProviders keeps with the first test's application.
     */
    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{AppDatabase.class, AppDatabaseERP.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Runs started services in order and idles the main looper until nothing is left to do. */
    public static void settle() {
        int quiet = 0;
        while (quiet < 3) {
            boolean worked = runStartedServices();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                worked = true;
            }
            quiet = worked ? 0 : quiet + 1;
        }
    }

    /** Runs each started IntentService's onHandleIntent off the main thread, as Android would. */
    private static boolean runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        boolean ran = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ran = true;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends IntentService> cls =
                        (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
                IntentService service = Robolectric.buildIntentService(cls, intent).create().get();
                Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                Intent started = intent;
                Throwable[] failure = new Throwable[1];
                Thread worker = new Thread(() -> {
                    try {
                        handle.invoke(service, started);
                    } catch (Throwable t) {
                        failure[0] = t;
                    }
                });
                worker.start();
                worker.join();
                if (failure[0] != null) {
                    throw new RuntimeException(failure[0]);
                }
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return ran;
    }

    /** The value a query delivers once observed. */
    public static <T> T read(LiveData<T> data) {
        data.observeForever(v -> { });
        for (int i = 0; i < 50 && data.getValue() == null; i++) settle();
        return data.getValue();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types a code as a barcode scanner does: one key event per digit, to the focused view. */
    public static void scan(Activity activity, String code) {
        for (char digit : code.toCharArray()) {
            int keyCode = KeyEvent.KEYCODE_0 + digit - '0';
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        settle();
    }

    /** Clicks the clickable view that shows this text. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.hasOnClickListeners() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}

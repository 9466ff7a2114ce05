package com.example.sale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.example.sale.config.AppDatabase;
import com.example.sale.config.AppDatabaseERP;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Plays Android's part for the tests: runs the IntentServices the repositories start, lets Room's
 * LiveData reach the main looper, and gives each test fresh databases.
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
}

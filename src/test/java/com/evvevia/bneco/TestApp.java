package com.evvevia.bneco;

import android.os.Looper;

import com.evvevia.bneco.backend.BackendServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test setup: the backend stand-in started (and reset) for each test, requests run
 * synchronously, and the main looper let through so that their answers reach the screens.
 */
public final class TestApp {

    private TestApp() {
    }

    public static void startBackend() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        BackendServer.start();
    }

    /** Runs what is waiting on the main looper, answers of the stand-in included. */
    public static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

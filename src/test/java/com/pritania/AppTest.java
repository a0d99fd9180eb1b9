/*
 * Base class for the app's Robolectric tests. Before each test it starts a fresh server and points
 * the JVM's proxy properties at it, so requests land there whatever host they name. A test must
 * fill answers before it triggers a request. The helpers start MainActivity, report which activity
 * was launched, and pump the main looper until asynchronous replies have been applied.
 */
package com.pritania;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pritania.activity.MainActivity;
import com.yhao.floatwindow.FloatWindow;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs each test against a MockWebServer reached through the proxy settings, as the app reaches its
 * backend, so no request leaves this machine (Bugly's reports fail there). answers maps the end of a URL's path to its JSON.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, String> answers = new HashMap<>();

    @Before
    public void startBackend() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Through a proxy, the request line carries the full URL; this takes its second
                // word and strips the query, so .../video/findVideo?type=3 becomes
                // .../video/findVideo.
                String path = request.getRequestLine().split(" ")[1].replaceAll("\\?.*", "");
                // HashMap order is unspecified, so if two keys both end the path, which answer
                // wins is not fixed.
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (path.endsWith(answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue());
                    }
                }
                // Any path that no key matches gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Set again for every test, because each server gets a new port.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", server.getHostName());
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getPort()));
        }
        // Clears any float window kept under the tag "flow", so each test starts without one.
        FloatWindow.destroy("flow");
    }

    @After
    public void stopBackend() throws IOException {
        server.shutdown();
    }

    /**
     * Starts MainActivity and lets the permission request that it starts pass.
     */
    protected static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the launches made during startup, so later lastStarted calls see only what the
        // test triggers.
        lastStarted();
        return controller;
    }

    /**
     * The last activity started since the last call, or null.
     */
    protected static Intent lastStarted() {
        Intent last = null;
        // Each getNextStartedActivity call removes one intent, so the loop empties the queue and
        // keeps the newest.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /**
     * Lets the main thread run what the network threads hand it until condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles first so work posted by the network threads runs; the condition is still
            // checked once after the deadline passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The pause lets the network threads make progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.dorvimex.android;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.dorvimex.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application as the tests run it: DorvimexApp, whose stored config points the base URLs at
 * the stub server that serves the tests' own data (or the folder of -Dstub.data).
 */
public class TestApp extends DorvimexApp {
    private static StubServer sServer;
    private static int sPort;

    public static synchronized String base() {
        if (sServer == null) {
            try {
                sServer = StubServer.start(new File(System.getProperty("stub.data", "src/test/resources/stub-data")), sPort);
                sPort = sServer.getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return "http://127.0.0.1:" + sPort + "/";
    }

    /**
     * The server goes down until the next call of base() brings it up on the same port.
     */
    public static synchronized void stopServer() {
        sServer.stop();
        sServer = null;
    }

    /**
     * Sends the http and https URLs of the hosts in -Dstub.hosts (comma-separated) to the stub
     * server, same path and query; every other URL keeps the JDK's own handlers. Once per JVM:
     * the JDK takes one factory only. The server's address is taken here, so while stopServer()
     * has it down, those hosts cannot be reached.
     */
    private static void routeStubHosts() {
        String hosts = System.getProperty("stub.hosts");
        if (hosts == null || System.getProperty("stub.hosts.routed") != null) return;
        System.setProperty("stub.hosts.routed", "true");
        List<String> stubHosts = Arrays.asList(hosts.split(","));
        String stub = base();
        try {
            // URLs made with these as context keep the JDK's handlers.
            URL http = new URL("http://127.0.0.1/"), https = new URL("https://127.0.0.1/");
            URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("http") && !protocol.equals("https") ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    if (stubHosts.contains(u.getHost())) {
                        return new URL(http, stub + u.getFile().replaceFirst("^/", "")).openConnection();
                    }
                    return new URL(u.getProtocol().equals("http") ? http : https, u.toString()).openConnection();
                }
            });
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        routeStubHosts();
        SharedPreferences.Editor config = getSharedPreferences("config", MODE_PRIVATE).edit();
        for (String key : new String[]{"api_base_url", "feed_base_url", "image_base_url", "action_base_url"}) {
            if (!getSharedPreferences("config", MODE_PRIVATE).contains(key)) config.putString(key, base());
        }
        config.commit();
        // Android grants the manifest's install-time permissions and starts its providers before
        // the application; Robolectric does neither (the Facebook SDK initialises itself in its
        // provider and checks the INTERNET permission).
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
            shadowOf(this).grantPermissions(info.requestedPermissions);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider.authority);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * Points the stored config's API base at this path of the stub server, and starts the
     * application again, as a new start would read it.
     */
    public static void restartWithApiPath(String path) {
        DorvimexApp app = (DorvimexApp) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("api_base_url", base() + path).commit();
        app.onCreate();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The main screen's drawer list. */
    public static ListView drawer(Activity main) {
        return (ListView) ((ViewGroup) main.findViewById(R.id.navigation_drawer)).getChildAt(0);
    }

    /** Volley's network threads: a request queue started and never stopped keeps four of them. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.elsadex.shoppingguide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsadex.shoppingguide.stub.ApiStubServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The stub API server the tests point the app at, and a wait for the app's answers.
 */
public final class TestServer {
    private static ApiStubServer server;

    private TestServer() {
    }

    /**
     * Points the app at the stub server with the shipped data (started once).
     */
    public static void use() throws Exception {
        if (server == null) {
            server = ApiStubServer.start(0, "stubs/data/api-data.json");
        }
        System.setProperty("guide.api.url", server.url());
    }

    /**
     * Points the app at a closed port, so every request fails.
     */
    public static void useBroken() {
        System.setProperty("guide.api.url", "http://127.0.0.1:9/");
    }

    /**
     * Points the app at a server that gives every request the same answer.
     */
    public static void useAnswer(String json) throws Exception {
        HttpServer fixed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixed.createContext("/api", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fixed.start();
        System.setProperty("guide.api.url", "http://127.0.0.1:" + fixed.getAddress().getPort() + "/");
    }

    /**
     * The titles a tab layout (CustomTabLayout) shows.
     */
    public static List<String> tabTitles(View tabLayout) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /**
     * Shows a pager's page and waits for its view.
     */
    public static Fragment shownPage(ViewPager pager, int position) throws Exception {
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        pager.setCurrentItem(position);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        waitFor(() -> page.getView() != null);
        return page;
    }

    /**
     * Runs the main looper until the condition holds (requests answer on a background thread).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.call());
    }
}

package app.packageinfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.diagnostics.Diagnostics;
import app.prefs.AppSettings;
import app.prefs.SettingsHolder;

import com.google.gson.Gson;

import io.valmevel.dmme.utils.loader.SenderItem;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The sender loader: it fetches the extra supported apps from the senders server (the testing one
 * when "testing_senders_server" is on), whose address the settings hold, and hands each to the
 * listener on the main thread.
 */
public final class SenderLoader {
    public SenderLoader(Context context, ItemListener listener) {
        AppSettings settings = SettingsHolder.getInstance(context);
        // The testing flag only chooses which saved address key is read; both addresses live in
        // the store's prefs.
        boolean testing = settings.cache.getBoolean("testing_senders_server", false);
        String address = settings.store.prefs.getString(testing ? "testing_senders_server_address" : "senders_server_address", null);
        // With no address saved nothing starts: no thread runs and the listener is never called.
        if (address == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // Network work stays off the main thread; each item is posted back, so onItemLoaded always
        // runs on the main looper in array order.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    SenderItem[] items = new Gson().fromJson(reader, SenderItem[].class);
                    for (SenderItem item : items) {
                        main.post(() -> listener.onItemLoaded(item));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | RuntimeException e) {
                Diagnostics.report();
            }
        }).start();
    }
}

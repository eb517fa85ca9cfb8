/*
 * Thin layer over one SharedPreferences file that stores lists and maps as Gson JSON strings, plus
 * plain booleans. Each read parses with a new Gson and a type token naming the element types; each
 * write serializes and calls apply, which updates the in-memory preferences at once and saves to
 * disk in the background, so a read right after a write sees the new value. Gson parse errors are
 * not caught here; AppSettings and CachedPreferences catch them and reset the stored value.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class PrefsStore {
    public final SharedPreferences prefs;

    // kind 1 opens the show-case view prefs, anything else the default shared preferences
    public PrefsStore(Context context, int kind) {
        switch (kind) {
            case 1:
                Context applicationContext = context.getApplicationContext();
                this.prefs = applicationContext.getSharedPreferences("PrefShowCaseView", 0);
                break;
            default:
                // Mode 0 is Context.MODE_PRIVATE, and the package name plus "_preferences" is the
                // file PreferenceManager uses by default.
                String fileName = context.getPackageName() + "_preferences";
                SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, 0);
                this.prefs = sharedPreferences;
                break;
        }
    }

    public ArrayList getDynamicSenders() {
        // Defaults to "[]" so a missing key parses to an empty list rather than null.
        String emptyJson = new Gson().toJson(new ArrayList());
        String json = this.prefs.getString("dynamic_senders", emptyJson);
        SenderListType st = new SenderListType();
        Object value = new Gson().fromJson(json, st.getType());
        return (ArrayList) value;
    }

    public HashMap getContactsMeta() {
        String emptyJson = new Gson().toJson(new HashMap());
        String json = this.prefs.getString("contacts_meta_dat", emptyJson);
        ContactMetaMapType ct = new ContactMetaMapType();
        Object value = new Gson().fromJson(json, ct.getType());
        return (HashMap) value;
    }

    public HashMap getGroupsMeta() {
        String emptyJson = new Gson().toJson(new HashMap());
        String json = this.prefs.getString("groups_meta_data", emptyJson);
        GroupMetaMapType mt = new GroupMetaMapType();
        Object value = new Gson().fromJson(json, mt.getType());
        return (HashMap) value;
    }

    public ArrayList getList(String key) {
        Gson gson = new Gson();
        String json = this.prefs.getString(key, null);
        // Unlike the other getters, a missing key returns null instead of an empty collection.
        if (json == null) {
            return null;
        }
        AppListType at = new AppListType();
        Type type = at.getType();
        return (ArrayList) gson.fromJson(json, type);
    }

    public void putList(String key, ArrayList arrayList) {
        SharedPreferences.Editor editor = this.prefs.edit();
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(arrayList));
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public void putMap(String key, HashMap value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        Gson gson = new Gson();
        editor.putString(key, gson.toJson(value));
        editor.apply();
    }

    public void remove(String key) {
        this.prefs.edit().remove(key).apply();
    }
}

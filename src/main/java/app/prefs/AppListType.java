/*
 * Gson type token for an ArrayList of AppEntry, used by PrefsStore.getList.
 */
package app.prefs;

import app.model.AppEntry;

import java.util.ArrayList;

public final class AppListType extends com.google.gson.reflect.TypeToken<ArrayList<AppEntry>> {
}

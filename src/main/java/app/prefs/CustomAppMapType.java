package app.prefs;

import app.model.AppEntry;

import java.util.HashMap;

/**
 * Target type for parsing the old "default_custom_app" map through getType().
 */
public final class CustomAppMapType extends com.google.gson.reflect.TypeToken<HashMap<Long, AppEntry>> {
}

package app.prefs;

import app.model.AppEntry;

import java.util.HashMap;

/**
 * Target type for parsing the old "default_custom_app" map through its b field.
 */
public final class CustomAppMapType extends H4.a_2<HashMap<Long, AppEntry>> {
}

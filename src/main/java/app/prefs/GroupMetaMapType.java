package app.prefs;

import app.model.GroupDetails;

import java.util.HashMap;

/**
 * Target type for parsing "groups_meta_data" through getType().
 */
public final class GroupMetaMapType extends com.google.gson.reflect.TypeToken<HashMap<Long, GroupDetails>> {
}

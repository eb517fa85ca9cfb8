package app.prefs;

import app.model.GroupDetails;

import java.util.HashMap;

/**
 * Target type for parsing "groups_meta_data" through its b field.
 */
public final class GroupMetaMapType extends H4.a_2<HashMap<Long, GroupDetails>> {
}

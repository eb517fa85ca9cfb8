package app.prefs;

import io.valmevel.dmme.utils.loader.SenderItem;

import java.util.ArrayList;

/**
 * Target type for parsing "dynamic_senders" through getType().
 */
public final class SenderListType extends com.google.gson.reflect.TypeToken<ArrayList<SenderItem>> {
}

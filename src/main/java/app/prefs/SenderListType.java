package app.prefs;

import io.valmevel.dmme.utils.loader.SenderItem;

import java.util.ArrayList;

/**
 * Target type for parsing "dynamic_senders" through its b field.
 */
public final class SenderListType extends H4.a_2<ArrayList<SenderItem>> {
}

package records;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

import model.Contact;

/**
 * A sender that is no contact, shown in the contacts list: its id (the hash of its name), name,
 * icon, the name it sends from, its app and the intent that opens its chat.
 */
public final class NonContactRecord extends Contact implements contacts.AppContact {
    public final long id;
    public final String name;
    public final Icon icon;
    public final String from;
    public final String source;
    public final PendingIntent contentIntent;
    /**
     * The only mutable field; null until stored metadata is assigned.
     */
    public app.model.ContactEntry meta;

    public NonContactRecord(long id, String name, Icon icon, String from, String source, PendingIntent contentIntent) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.from = from;
        this.source = source;
        this.contentIntent = contentIntent;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public Object icon() {
        return icon;
    }

    @Override
    public String displayName() {
        return name;
    }

    @Override
    public model.PinInfo pinInfo() {
        // Without meta a fresh ContactEntry is made on every call, so changes to it are not kept.
        return meta != null ? meta : new app.model.ContactEntry();
    }

    @Override
    public String packageName() {
        return source;
    }
}

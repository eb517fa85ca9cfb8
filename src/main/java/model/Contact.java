package model;

/**
 * A row of the contacts list: a phone contact, a group chat, or a sender that is no contact.
 */
public abstract class Contact {
}

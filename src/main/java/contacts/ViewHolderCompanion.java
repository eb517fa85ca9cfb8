package contacts;

/**
 * ContactViewHolder's companion object; it has no members.
 */
public final class ViewHolderCompanion {
}

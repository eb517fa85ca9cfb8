package groups;

/**
 * Marks the registry of group chats that the contacts screen loads from.
 */
public interface GroupRegistryHolder {
}

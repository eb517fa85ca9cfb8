package app.model

/**
 * A contact's data rows of one kind in one messaging app: row id to its label.
 */
data class DataEntry(@JvmField val ids: HashMap<Long, String?>)

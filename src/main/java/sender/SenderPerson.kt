package sender

import android.net.Uri
import androidx.core.app.Person

/**
 * The sender of a messaging-style notification: its name, its contact URI when it has one, and
 * the person itself.
 */
data class SenderPerson(val name: String?, val uri: Uri?, val person: Person)

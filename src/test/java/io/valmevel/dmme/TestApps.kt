package io.valmevel.dmme

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Installs apps with these package names on the test device. */
fun installApps(vararg packageNames: String) = packageNames.forEach {
    // Each name becomes an installed package whose ApplicationInfo carries the same package name.
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
        packageName = it
        applicationInfo = ApplicationInfo().apply { packageName = it }
    })
}

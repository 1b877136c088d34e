/*
 * Kills the current process when it is not the app's main process, or when the device user is
 * still locked. Each check is a separate call, so callers choose which ones to run.
 */
package app.core.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process.killProcess
import android.os.Process.myPid
import android.os.UserManager
import androidx.core.content.getSystemService

object ProcessGuard {
    fun enforceMainProcess(context: Context) {
        val processName = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                Application.getProcessName()
            else -> {
                // Fallback for versions before Android 9
                val am = context.getSystemService(ActivityManager::class.java)
                val pid = myPid()
                // Below Android 9, the name is looked up among the running app processes by pid.
                // If none matches, the name stays null, differs from the package name, and the
                // process is killed.
                am?.runningAppProcesses?.firstOrNull {
                    it.pid == pid
                }?.processName
            }
        }

        if (processName != context.packageName) {
            killProcess(myPid())
        }
    }

    fun enforceUserUnlocked(context: Context) {
        // A failure to obtain the service counts as a locked user
        val userManager = runCatching {
            context.getSystemService<UserManager>()
        }.getOrNull()

        if (userManager == null || !userManager.isUserUnlocked) {
            killProcess(myPid())
        }
    }
}

package app.core.utils

import app.dialog.BaseFragment

/**
 * Registers an activity result launcher with the given callback.
 *
 * @param callback The callback to be invoked when the result is received.
 * @return The registered activity result launcher.
 */
fun BaseFragment.registerActivityResultLauncher(callback: (Any?) -> Unit) =
    registerForActivityResult(e.c_2(), callback)

/**
 * Registers a permission launcher with the given callback.
 *
 * @param callback The callback function to be invoked when the permission result is received.
 * @return The registered permission launcher.
 */
fun BaseFragment.registerPermissionLauncher(callback: (Any?) -> Unit) =
    registerForActivityResult(e.e_2(), callback)

/**
 * Registers a `get content` launcher with the given callback.
 *
 * @param callback The callback function to be invoked when the result is received.
 * @return The registered launcher.
 */
fun BaseFragment.registerGetContentLauncher(callback: (Any?) -> Unit) =
    registerForActivityResult(e.d_2(), callback)

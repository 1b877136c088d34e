/*
 * Hooks view-model commands into the ad activity's creation sequence: onCreate calls onPreCreate,
 * then the superclass, then setupInsetsAndObservers, then onPostCreate. Commands that the view
 * model emits are collected once the activity starts, and message commands become short toasts.
 */
package app.ads

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseViewModel
import app.lifecycle.addOneshotStartObserver
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.pdfscanner.R
import com.zenrolio.pdfscanner.commons.ui.base.events.Command
import kotlinx.coroutines.launch
import util.message.MessageWrapper
import ui.insets.WindowInsetsHelper

/**
 * Base activity
 */
abstract class BaseActivity<VM : BaseViewModel>(
    @LayoutRes contentLayoutId: Int = defaultTag,
) : AdsActivity(contentLayoutId) {

    abstract val viewModel: VM

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so subclasses can prepare state before the superclass
        // creation steps.
        onPreCreate()
        super.onCreate(savedInstanceState)
        setupInsetsAndObservers()
        onPostCreate()
    }

    @CallSuper
    @Suppress("UNUSED_PARAMETER", "MemberVisibilityCanBePrivate")
    open fun onPreCreate() = Unit

    @CallSuper
    open fun setupInsetsAndObservers() {
        // The insets listener is installed only when ads are shown, and the layout must then
        // contain adFrame or the !! throws.
        if (shouldShowAds()) {
            val container = findViewById<FrameLayout>(R.id.adFrame)!!
            WindowInsetsHelper.applyInsetsListener(container, ContainerInsetsApplier())
        }
        lifecycle.addOneshotStartObserver {
            // Collection runs in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch {
                viewModel.commands.collect { command -> onHandleCommand(command) }
            }
        }
        lifecycle.addOneshotStartObserver {
            lifecycleScope.launch {
                viewModel.routes.collect { }
            }
        }
    }

    @CallSuper
    @Suppress("MemberVisibilityCanBePrivate")
    open fun onPostCreate() = Unit

    open fun onHandleCommand(command: Command) {
        // Only MessageWrapper commands are handled here; any other command is ignored unless a
        // subclass overrides this method.
        if (command is MessageWrapper) {
            val application = ApplicationDelegateBase.getInstance()
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    application,
                    command.message,
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }

    private companion object {
        const val defaultTag = 0
    }
}

package app.dialog2

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import app.haptics.ClickFeedbackControl
import theme.ThemeAttributes

object ThemedDialogs {
    @JvmStatic
    fun showThemedDialog(
        context: Context,
        themeResId: Int,
        darkMode: Boolean?,
        soundEnabled: Boolean?,
        vibrationEnabled: Boolean?,
        onDismiss: DialogInterface.OnDismissListener,
    ) {
        // Create new configuration with desired value for `uiMode`
        val configuration = Configuration(context.resources.configuration)

        // A null value keeps the host's night mode. Only true or false overrides it.
        if (darkMode != null) {
            configuration.uiMode =
                if (darkMode) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        }

        val themedContext = ContextThemeWrapper(context, themeResId)
        // applyOverrideConfiguration must run before the wrapper's resources are first used, so it
        // comes before the inflater is created.
        themedContext.applyOverrideConfiguration(configuration)

        val inflater = LayoutInflater.from(themedContext)

        // Inflated without a parent. The builder attaches it through setView.
        val contentView = inflater.inflate(2131558469, null)

        contentView.findViewById<TextView>(2131362579)!!.setText(2131951990)
        contentView.findViewById<TextView>(2131362037)!!.setText(
            2131951989
        )

        // The size and fill are resolved from the themed context, so they follow the overridden
        // night mode.
        val material = MaterialShapeDrawable(
            ShapeAppearanceModel().withCornerSize(
                AbsoluteCornerSize(
                    ThemeAttributes.resolveDimension(
                        themedContext,
                        androidx.appcompat.R.attr.dialogCornerRadius
                    )
                )
            )
        )
        material.setFillColor(ThemeAttributes.resolveColorStateList(themedContext, com.google.android.material.R.attr.colorSurface))

        val clickComponent = ClickFeedbackControl()
        // Takes the original context, not the themed one.
        clickComponent.applyPreferences(context, soundEnabled, vibrationEnabled)

        val materialDialog = MaterialAlertDialogBuilder(themedContext)
            .setView(contentView)
            .setOnDismissListener(onDismiss)
            .setBackground(material)
            .show()

        // The listener is attached after show(), because it needs the dialog that show() returns.
        val button = contentView.findViewById<View>(2131361990)!!
        button.setOnClickListener(
            ConfirmButtonClickListener(
                clickComponent,
                materialDialog
            )
        )
    }
}

/*
 * Pairs a view model class with the function that builds it from creation extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

public class ViewModelInitializer<T : ViewModel>(
    internal val clazz: Class<T>,
    internal val initializer: (CreationExtras) -> T
) {
}

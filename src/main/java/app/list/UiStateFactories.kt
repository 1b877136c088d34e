/*
 * Groups the list, toolbar and drawer UI-state factories so the view model receives them as one
 * dependency.
 */
package app.list

import app.doclist.DocListSectioner
import app.doclist.DocListStateProvider
import app.doclist.DrawerUiStateFactory

class UiStateFactories(
    val listUiStateFactory: DocListSectioner,
    val toolbarUiStateFactory: DocListStateProvider,
    val drawerUiStateFactory: DrawerUiStateFactory
)

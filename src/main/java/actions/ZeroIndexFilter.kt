/*
 * Predicate that accepts items whose index is zero or negative, with one shared instance in the
 * companion.
 */
package actions

import items.IndexedItem

class ZeroIndexFilter : (IndexedItem) -> Boolean {

  companion object {
    val ZERO_FILTER = ZeroIndexFilter()
  }

  override fun invoke(index: IndexedItem): Boolean  = index.index <= 0

}

package app.promo

import kotlinx.coroutines.flow.Flow

/**
 * The promo dialogs asked for, for the screen that shows them.
 */
interface PromoEvents {
    fun events(): Flow<PromoEvent>
}

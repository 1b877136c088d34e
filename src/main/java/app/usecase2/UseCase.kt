package app.usecase2

import kotlinx.coroutines.flow.Flow

/**
 * One operation of the app: [execute] returns a cold flow that does the work when collected.
 */
interface UseCase<P, R> {
    fun execute(params: P): Flow<R>

    operator fun invoke(params: P): Flow<R> = execute(params)
}

/*
 * Declares the use case for getting a page by id, typed by Params and Unit.
 */
package app.usecase2

interface GetPage : UseCase<GetPage.Params, Unit> {
    data class Params(
        val pageId: Long,
    )
}

package app.advertising

/**
 * App-open ads: registered on start, removed on stop; skipNextShow lets the next return to the
 * app pass without an ad.
 */
interface AppOpenAdController {
    fun skipNextShow()

    fun start()

    fun stop()
}

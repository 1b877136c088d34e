package app.filters

import app.usecase.ApplyFilterUseCase
import app.usecase.ObservePageUseCase

/**
 * Holds the use cases the filters screen needs: page observation and filter application.
 */
class FilterUseCases(val observePageUseCase: ObservePageUseCase, val applyFilterUseCase: ApplyFilterUseCase)

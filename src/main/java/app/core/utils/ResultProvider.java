package app.core.utils;

import kotlin.Unit;

public interface ResultProvider {
    /**
     * Returns kotlin.Unit, so callers learn only of completion, never a value.
     */
    Unit getResult();
}

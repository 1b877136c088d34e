/*
 * Immutable CaptureBundle over a snapshot of the given capture stages: the list is copied and
 * wrapped unmodifiable, so later changes to the caller's list don't show through and callers can't
 * mutate the stages.
 */
package app.callbacks;

import androidx.camera.core.impl.CaptureBundle;
import androidx.camera.core.impl.CaptureStage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptureStageList implements CaptureBundle {
    public final List<CaptureStage> stages;

    public CaptureStageList(List<CaptureStage> list) {
        // Null and empty lists are both rejected, so getCaptureStages never returns an empty list.
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
        }
        this.stages = Collections.unmodifiableList(new ArrayList<>(list));
    }

    @Override // androidx.camera.core.impl.CaptureBundle
    public final List<CaptureStage> getCaptureStages() {
        return this.stages;
    }
}

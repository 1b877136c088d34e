/*
 * Converts a detect status between layers by its stored number. An unknown number becomes DETECT
 * in both directions.
 */
package app.mapper

import app.model.DetectStatus

class DetectStatusMapper {
    fun toModel(status: app.scan.DetectStatus): DetectStatus = DetectStatus.fromValue(status.value)

    fun toData(status: DetectStatus): app.scan.DetectStatus = app.scan.DetectStatus.fromValue(status.value)
}

/*
 * Carries the four corner points of a crop area across an Android Parcel, writing them in a fixed
 * order that createFromParcel reads back in the same order.
 */
package com.zenrolio.pdfscanner.feature.crop.mapping

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import app.model.CropArea

data class CropAreaParcelable(
    val topLeftPoint: PointF,
    val topRightPoint: PointF,
    val bottomLeftPoint: PointF,
    val bottomRightPoint: PointF,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the points by position, so changing the order of these writes would
     * swap corners after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(topLeftPoint, flags)
        dest.writeParcelable(topRightPoint, flags)
        dest.writeParcelable(bottomLeftPoint, flags)
        dest.writeParcelable(bottomRightPoint, flags)
    }

    companion object CREATOR : Parcelable.Creator<CropAreaParcelable> {
        /**
         * Each readParcelable result is force-unwrapped, so a parcel holding a null point throws
         * instead of yielding a partial crop area.
         */
        override fun createFromParcel(parcel: Parcel): CropAreaParcelable {
            return CropAreaParcelable(
                parcel.readParcelable<PointF>(CropAreaParcelable::class.java.classLoader)!!,
                parcel.readParcelable<PointF>(CropAreaParcelable::class.java.classLoader)!!,
                parcel.readParcelable<PointF>(CropAreaParcelable::class.java.classLoader)!!,
                parcel.readParcelable<PointF>(CropAreaParcelable::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CropAreaParcelable?> {
            return arrayOfNulls(size)
        }

        /**
         * Mirrors CropArea.empty corner by corner, so this parcelable default matches the model's
         * empty crop area.
         */
        val DEFAULT: CropAreaParcelable = CropAreaParcelable(
            CropArea.empty.topLeftPoint,
            CropArea.empty.topRightPoint,
            CropArea.empty.bottomLeftPoint,
            CropArea.empty.bottomRightPoint
        )

    }
}

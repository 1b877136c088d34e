package ui.layout;

import geometry.PackedSize;

/**
 * An interface used to determine how content is resized when
 * the size of the destination does not exactly match the size
 * of the source.
 */
public abstract interface ContentScale {
  
  /**
   * Shared access point for the FIT and INSIDE presets.
   */
  public static final Companion COMPANION = Companion.INSTANCE;
  
  /**
   * Computes the scale to be applied to the packedSrc size to match
   * the packedDst size.
   */
  public abstract long computeScale(long packedSrc, long packedDst);
  
  final class Companion {
    public static final Companion INSTANCE = new Companion();

    // Scales uniformly so that the source fits inside the destination.
    public static final ContentScale FIT = new ContentScale() {
      @Override
      public final long computeScale(long packedSrc, long packedDst) {
        // The smaller ratio wins so both sides fit. A 200x100 source into 100x100 gives min(0.5,
        // 1.0), so 0.5 on both axes. A zero source side divides to Infinity or NaN.
        float min = Math.min(PackedSize.width(packedDst) / PackedSize.width(packedSrc), PackedSize.height(packedDst) / PackedSize.height(packedSrc));
        return PackedSizes.packSize(min, min);
      }
    };

    // Keeps the source unscaled when it already fits, otherwise scales it down uniformly.
    public static final ContentScale INSIDE = new ContentScale() {
      @Override
      public final long computeScale(long packedSrc, long packedDst) {
        // If the source already fits on both axes, return 1 instead of enlarging it.
        if (PackedSize.width(packedSrc) <= PackedSize.width(packedDst) && PackedSize.height(packedSrc) <= PackedSize.height(packedDst)) {
          return PackedSizes.packSize(1.0F, 1.0F);
        }
        // Otherwise shrink uniformly by the tighter ratio, as FIT does.
        float min = Math.min(PackedSize.width(packedDst) / PackedSize.width(packedSrc), PackedSize.height(packedDst) / PackedSize.height(packedSrc));
        return PackedSizes.packSize(min, min);
      }
    };
    
    static {
      new FixedScale(1.0f);
    }
  }
}

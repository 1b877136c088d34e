package adunits;

/**
 * A place in the app that shows ads of one ad unit.
 */
public abstract class AdUnitPlacement<T> {
    private final String adUnitId;

    public AdUnitPlacement(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}

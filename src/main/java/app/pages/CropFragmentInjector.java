package app.pages;

/**
 * CropFragmentBase casts its component to this type; only CropFragment can be injected.
 */
public interface CropFragmentInjector {
    void injectCropFragment(CropFragment cropFragment);
}

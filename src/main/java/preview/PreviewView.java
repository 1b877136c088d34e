package preview;

import navigation.Navigator;

/**
 * showLoading and hideLoading are meant to be called in pairs.
 */
public interface PreviewView extends Navigator {
  void showMessage(String message);

  void showLoading();

  void hideLoading();

  void close();
}

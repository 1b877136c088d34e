package preview;

import navigation.NavigationActions;

/**
 * showLoading and hideLoading are meant to be called in pairs.
 */
public interface PreviewView extends NavigationActions {
  void showMessage(String message);

  void showLoading();

  void hideLoading();

  void close();
}

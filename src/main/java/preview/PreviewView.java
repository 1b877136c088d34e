/*
 * Preview screen navigator: show or hide loading text, go back, open the editor.
 */
package preview;

import navigation.Navigator;

public interface PreviewView extends Navigator {
  void showLoading(String message);

  void goBack();

  void hideLoading();

  void openEditor();
}

/*
 * Navigator contract for the document list screen. It declares operations for switching between
 * content, empty, progress and error states, for opening documents by id, and for showing dialogs,
 * fragments and messages.
 */
package app.list;

import androidx.fragment.app.FragmentActivity;
import navigation.Navigator;

public interface ListView2 extends Navigator {
    void finishScreen();

    void hideProgress();

    void onBackPressed();

    void openDocument(long id);

    void refresh();

    void requestPermission();

    void showContent();

    void showDialog(FragmentActivity fragment, String str);

    void showEmptyState();

    void showError(String str);

    void showFragment(FragmentActivity fragment);

    void showMessageRes(int i);

    void showProgress();
}

package app.list;

import androidx.fragment.app.r_2;
import app.mvp.MvpView;

/**
 * View contract for the list screen: progress, content, empty and error states, dialogs and
 * navigation.
 */
public interface ListView2 extends MvpView {
    void finishScreen();

    void hideProgress();

    void onBackPressed();

    void openDocument(long id);

    void refresh();

    void requestPermission();

    void showContent();

    void showDialog(r_2 fragment, String str);

    void showEmptyState();

    void showError(String str);

    void showFragment(r_2 fragment);

    void showMessageRes(int i);

    void showProgress();
}

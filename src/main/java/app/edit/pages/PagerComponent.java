package app.edit.pages;

import com.zenrolio.pdfscanner.feature.edit.widget.pager.EditPager;

/**
 * The view component is cast to this type and called once per edit pager.
 */
public interface PagerComponent {
    void injectEditPager(EditPager editPager);
}

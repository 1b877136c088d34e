/*
 * Renders a single-choice bottom sheet by passing the sheet's item list, its clickable flag and an
 * item-click function to BottomSheetContentKt.ItemList.
 */
package com.zenrolio.pdfscanner.commons.ui.bottomsheet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.reflect.KFunction;

import java.util.List;

import r0.E_2;
import r0.E_2$b;
import r0.k_2;

public final class SingleChoiceBottomSheetContent implements Function2 {
    public final SingleChoiceBottomSheet sheet;

    public SingleChoiceBottomSheetContent(SingleChoiceBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        // When the low two bits of the second argument equal 2 and p() on the first argument
        // returns true, only t() is called and ItemList is not reached.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.p()) {
            composer.t();
        } else {
            E_2$b marker = E_2.a_5;
            SingleChoiceBottomSheet.Companion companion = SingleChoiceBottomSheet.companion;
            SingleChoiceBottomSheet sheet = this.sheet;
            List items = sheet.getItems();
            boolean booleanValue = this.sheet.isClickable();
            SingleChoiceBottomSheet sheet2 = this.sheet;
            composer.e(597896616);
            // The click function is cached through the first argument. A new ItemClickFunction is
            // built and stored with A() only when k() reports a change for the sheet or f()
            // returns the k_2.a_2.a marker. Otherwise the stored one is reused.
            boolean changed = composer.k(sheet2);

            Object remembered = composer.f();
            if (changed || remembered == k_2.a_2.a) {
                final ItemClickFunction reflectionFunction = new ItemClickFunction(sheet2);
                composer.A(reflectionFunction);
                remembered = reflectionFunction;
            }
            KFunction onItemClicked = (KFunction) remembered;
            composer.D();
            BottomSheetContentKt.ItemList(items, booleanValue, (Function1) onItemClicked, composer, 0);
        }
        return Unit.INSTANCE;
    }
}

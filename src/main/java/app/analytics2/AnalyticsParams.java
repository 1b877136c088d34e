/*
 * Declares factories for typed analytics parameters, and a method that adds a parameter once it is
 * built.
 */
package app.analytics2;

import com.zenrolio.pdfscanner.core.analytics.Param;

public interface AnalyticsParams {
    Param<String> createStringParam(String str, String str2);

    void addParam(Param<?> param);

    Param createIntParam(int i);

    Param<Boolean> createBooleanParam(String str, boolean z);
}

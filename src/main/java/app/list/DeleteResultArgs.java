/*
 * Reads the delete result, stored as a Serializable under a fixed key, from a Bundle.
 */
package app.list;

import android.os.Bundle;

import java.io.Serializable;

public final class DeleteResultArgs {
    public static Serializable getDeleteResult(Bundle bundle) {
        return bundle.getSerializable("com.zenrolio.pdfscanner.feature.list.KEY_RESULT_DELETE", Serializable.class);
    }
}

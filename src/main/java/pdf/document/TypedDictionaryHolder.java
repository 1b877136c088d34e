/*
 * Holds a single dictionary, supplied or created empty, and exposes it through getDictionary.
 */
package pdf.document;

public class TypedDictionaryHolder implements HasDictionary {

    public final Ha.d_2 dictionary;

    public TypedDictionaryHolder(Ha.d_2 dictionary, Class<? extends HasDictionary> type) {
        this.dictionary = dictionary;
    }

    public TypedDictionaryHolder(Class<? extends HasDictionary> type) {
        this.dictionary = new Ha.d_2();
    }

    @Override
    public final Ha.b_2 getDictionary() {
        return dictionary;
    }
}

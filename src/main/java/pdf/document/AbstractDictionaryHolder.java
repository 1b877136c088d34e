/*
 * Base class keeping one dictionary, either passed in or created empty, and returning it from
 * getDictionary; the field is final, so it never changes after construction.
 */
package pdf.document;

public abstract class AbstractDictionaryHolder<T extends HasDictionary> implements HasDictionary {

    public final Ha.d_2 dictionary;

    public AbstractDictionaryHolder(Ha.d_2 dictionary) {
        this.dictionary = dictionary;
    }

    public AbstractDictionaryHolder() {
        this.dictionary = new Ha.d_2();
    }

    @Override
    public final Ha.b_2 getDictionary() {
        return dictionary;
    }
}

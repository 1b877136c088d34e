/*
 * Holds one dictionary, given or newly made, and delegates equality and hash code to it, so two
 * holders wrapping equal dictionaries compare equal and hash alike.
 */
package pdf.document;

public class DictionaryHolder implements HasDictionary {

    private final Ha.d_2 dictionary;

    public DictionaryHolder(Ha.d_2 dictionary) {
        this.dictionary = dictionary;
    }

    public DictionaryHolder() {
        this.dictionary = new Ha.d_2();
    }

    @Override
    public Ha.d_2 getDictionary() {
        return dictionary;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another DictionaryHolder, or a subclass of it, can be equal.
        if (other instanceof DictionaryHolder) {
            return dictionary.equals(((DictionaryHolder) other).dictionary);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return dictionary.hashCode();
    }
}

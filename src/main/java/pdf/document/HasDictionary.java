/*
 * Contract for model objects that can hand back their underlying dictionary object.
 */
package pdf.document;

public interface HasDictionary {
    Ha.b_2 getDictionary();
}

/*
 * Builds one string of A/B test tags from the static abTests map, which holds string keys and
 * inner maps. Each test whose inner map holds a non-empty value becomes a bracketed tag. The test
 * name is split into words, and each word goes through FirstCharUppercase.
 */
package app.feedback;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class TagFormatter {
    public static boolean isNew;
    public static final LinkedHashMap abTests = new LinkedHashMap();

    public static String toTagName(String input) {
        // Split before upper-case letters, spaces and underscores
        Iterable split = new Regex("(?=[\\p{Lu} _])").split(input, 0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : split) {
            // Drops blank pieces. The split leaves an empty first piece before a leading capital,
            // and for "a  b" it yields "a", " ", " b", where the lone " " is dropped.
            if (!StringsKt.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            // A space kept at the start of a piece becomes an underscore, so " b" turns into "_b".
            arrayList2.add(((String) iterator.next()).replace(' ', '_'));
        }
        return CollectionsKt.joinToString(arrayList2, "", "", "", -1, "...", (kotlin.jvm.functions.Function1) new FirstCharUppercase(0));
    }

    public static String buildAbTestTags() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) abTests.entrySet()) {
            String key = (String) entry.getKey();
            Map value = (Map) entry.getValue();
            String str = isNew ? "N" : "O";
            Set entrySet = value.entrySet();
            ArrayList arrayList = new ArrayList();
            for (Object obj : entrySet) {
                CharSequence charSequence = (CharSequence) ((Map.Entry) obj).getValue();
                // Null and empty values are skipped. If none remain, the join is empty and that
                // test adds no tag.
                if (!(charSequence == null || charSequence.length() == 0)) {
                    arrayList.add(obj);
                }
            }
            String joinToString = CollectionsKt.joinToString(arrayList, "|", "", "", -1, "...", (kotlin.jvm.functions.Function1) new StringMapper(0));
            if (joinToString.length() > 0) {
                // With isNew false, each tag reads "[Ab:O|", then the tag name, "|", the joined
                // entries and "]". Tags for several tests are joined with nothing between them.
                sb.append(new StringBuilder("[Ab:").append(str).append("|").append(toTagName(key)).append("|").append(joinToString).append("]").toString());
            }
        }
        return sb.toString();
    }
}

package app.authentication;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class AuthenticationMethodParser {
    /**
     * Null input gives an empty list. Entries naming no constant exactly, including null entries,
     * are skipped silently; input order is kept.
     */
    public static ArrayList parseMethods(List list)
    {
        ArrayList arraylist = new ArrayList();
        if (list != null) {
            list = CollectionsKt.filterNotNull((Iterable) list);
            int i1 = list.size();
            for (int i = 0; i < i1; i++) {
                String s = (String)list.get(i);
                try {
                    arraylist.add(AuthenticationMethod.valueOf(s));
                }
                catch (Exception exception) {}
            }

        }
        return arraylist;
    }
}

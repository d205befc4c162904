/*
 * Converts constant names to AuthenticationMethod values, keeping input order and duplicates.
 */
package app.authentication;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class AuthenticationMethodParser {
    public static ArrayList parseMethods(List list)
    {
        ArrayList methods = new ArrayList();
        if (list != null) {
            list = CollectionsKt.filterNotNull(list);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String name = (String)list.get(i);
                try {
                    // valueOf needs the exact, case-sensitive name and throws otherwise; the empty
                    // catch skips that entry, so ["REMOTE", "remote", "REMOTE"] yields [REMOTE,
                    // REMOTE].
                    methods.add(AuthenticationMethod.valueOf(name));
                }
                catch (Exception exception) {}
            }

        }
        return methods;
    }
}

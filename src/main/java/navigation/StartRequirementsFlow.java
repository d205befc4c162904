/*
 * Navigation command that carries a target goal and a result callback. Equality, hashing and the
 * text form all use both fields, so two commands with the same goal but different callbacks are
 * distinct.
 */
package navigation;

import app.navigation.NavigationTarget;

import kotlin.jvm.functions.Function1;

public final class StartRequirementsFlow implements NavigationCommand {
    public final NavigationTarget goal;
    public final Function1 onActivityResult;

    public StartRequirementsFlow(NavigationTarget goal, Function1 onActivityResult) {
        this.goal = goal;
        this.onActivityResult = onActivityResult;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof StartRequirementsFlow && this.goal.equals(((StartRequirementsFlow) obj).goal) && this.onActivityResult.equals(((StartRequirementsFlow) obj).onActivityResult));
    }

    // Includes the always-null callingRequirementsManager and the fixed requestCode 2205.
    @Override
    public int hashCode() {
        // The goal hash is multiplied by 961 and combined with 2205 and 31 through hashInt, then
        // the callback hash is added. A null goal or callback throws NullPointerException here and
        // in equals.
        int hash = app.storage.BuilderUtils.hashInt(2205, this.goal.hashCode() * 961, 31);
        return this.onActivityResult.hashCode() + hash;
    }

    @Override
    public String toString() {
        return "StartRequirementsFlow(goal=" + this.goal + ", callingRequirementsManager=null, requestCode=2205, onActivityResult=" + this.onActivityResult + ")";
    }
}

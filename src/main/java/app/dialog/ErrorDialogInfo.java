/*
 * Value object describing an error dialog through four fields: title, description, whether retry
 * is active, and the dismiss text. equals, hashCode and toString are all based on those fields.
 */
package app.dialog;

import app.utils.MiscUtils;

public final class ErrorDialogInfo {
    public final String title;
    public final String description;
    public final Boolean retryActive;
    public final String dismissText;

    public ErrorDialogInfo(String title, Boolean isRetryActive, String description, String dismissText) {
        this.title = title;
        this.description = description;
        this.retryActive = isRetryActive;
        this.dismissText = dismissText;
    }

    @Override 
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(other instanceof ErrorDialogInfo) {
            ErrorDialogInfo info = (ErrorDialogInfo)other;
            // Each field of this object is dereferenced, so a null title, description, retryActive
            // or dismissText here throws NullPointerException instead of returning false.
            if(this.title.equals(info.title) && (this.description.equals(info.description)) && (this.retryActive.equals(info.retryActive))) {
                return this.dismissText.equals(info.dismissText) ? true : false;
            }

            return false;
        }

        return false;
    }

    @Override 
    public final int hashCode() {
        // Combines the fields in the same order that equals compares them, title first and
        // dismissText last; 961 is 31 squared.
        int hash = MiscUtils.combineHash(this.title.hashCode() * 31, 31, this.description);
        return MiscUtils.combineHash((this.retryActive.hashCode() + hash) * 961, 31, this.dismissText);
    }

    @Override 
    public final String toString() {
        // The text also prints retryMessage and listener as fixed nulls, although the class has no
        // such fields.
        return "ErrorDialogInfo(title=" + this.title + ", description=" + this.description + ", isRetryActive=" + this.retryActive + ", retryMessage=null, dismissText=" + this.dismissText + ", listener=null)";
    }
}

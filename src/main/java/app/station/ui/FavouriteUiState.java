/*
 * Holds two flags for a favourite control and compares by value: two instances are equal only when
 * both isFavourite and showLoading match.
 */
package app.station.ui;

public final class FavouriteUiState {
    public final boolean isFavourite;
    public final boolean showLoading;

    public FavouriteUiState(boolean isFavourite, boolean showLoading) {
        super();
        this.isFavourite = isFavourite;
        this.showLoading = showLoading;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FavouriteUiState)) {
            return false;
        } else {
            if(this.isFavourite != ((FavouriteUiState) other).isFavourite) {
                return false;
            }
        }
        return this.showLoading == ((FavouriteUiState) other).showLoading;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the first hash plus the second. With Boolean hashes 1231 for true
        // and 1237 for false, (true, false) gives 1231 * 31 + 1237 = 39398.
        int result = Boolean.hashCode(this.isFavourite) * 31;
        return result + Boolean.hashCode(this.showLoading);
    }

    @Override
    public final String toString() {
        return "UiState(isFavourite=" + this.isFavourite + ", showLoading=" + this.showLoading + ')';
    }
}

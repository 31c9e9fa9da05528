/*
 * An immutable message that carries whether a meal was just saved as a favorite or removed.
 */
package com.jalbedor.admin.kichenrecipes;

public class FavoriteEvent {
    private boolean isFavorite;

    public FavoriteEvent(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean getFavorite() {
        return isFavorite;
    }
}

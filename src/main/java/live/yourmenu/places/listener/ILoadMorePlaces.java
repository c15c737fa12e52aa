/*
 * Callback asking a listener to load more places for a given int code.
 */
package live.yourmenu.places.listener;

public interface ILoadMorePlaces {
    void loadMorePlace(int code);
}

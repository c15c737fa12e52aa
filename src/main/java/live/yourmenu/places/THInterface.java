/*
 * Declares one method that reports an item's integer view type.
 */
package live.yourmenu.places;

public interface THInterface
{
    int getViewType();
}

/*
 * Declares a single filter call that takes search text, for adapter sections.
 */
package live.yourmenu.user.history;

interface FilterableSection {
    void filter(String text);
}

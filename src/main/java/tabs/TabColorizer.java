/*
 * Maps a tab position to an indicator colour as an int.
 */
package tabs;

/**
 * Gives the colour of the selected-tab indicator for each tab position.
 */
public interface TabColorizer {
    int getIndicatorColor(int position);
}

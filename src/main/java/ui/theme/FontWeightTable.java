/*
 * Defines one font set with four entries, each tying a named weight level to a weight-axis
 * variation setting: semiBold 600, bold 700, extraBold 800 and black 900.
 */
package ui.theme;

import collections.ListUtils;

import style.FontEntry;
import style.FontSet;
import style.FontWeightLevel;
import style.VariationSettings;


public abstract class FontWeightTable {
    public static final FontSet weightTable;

    static {
        // Built once in the static initializer, so every reader shares the same FontSet. It has no
        // entry for weights below 600, so lighter levels are not covered by this set.
        weightTable =
                new FontSet(
                        ListUtils.listOf(
                                new FontEntry[]{
                                        new FontEntry(
                                                FontWeightLevel.semiBold,
                                                new VariationSettings(VariationSettings.weight(600))),
                                        new FontEntry(
                                                FontWeightLevel.bold,
                                                new VariationSettings(VariationSettings.weight(700))),
                                        new FontEntry(
                                                FontWeightLevel.extraBold,
                                                new VariationSettings(VariationSettings.weight(800))),
                                        new FontEntry(
                                                FontWeightLevel.black,
                                                new VariationSettings(VariationSettings.weight(900)))
                                }));
    }
}

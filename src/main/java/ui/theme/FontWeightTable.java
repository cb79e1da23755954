package ui.theme;

import collections.ListUtils;

import fonts.FontEntry;
import fonts.FontSet;
import fonts.FontWeightLevel;
import fonts.VariationSettings;

import app.shared.AppHelper;

public abstract class FontWeightTable {
    public static final FontSet weightTable;

    static {
        // Each entry pairs a weight level with a variation setting of the same weight, 600 to 900
        // in steps of 100. There is no entry below 600. Keep level and number matched when adding
        // one.
        weightTable =
                new FontSet(
                        ListUtils.listOf(
                                new FontEntry[]{
                                        new FontEntry(
                                                FontWeightLevel.semiBold,
                                                new VariationSettings(AppHelper.createFontWeight(600))),
                                        new FontEntry(
                                                FontWeightLevel.bold,
                                                new VariationSettings(AppHelper.createFontWeight(700))),
                                        new FontEntry(
                                                FontWeightLevel.extraBold,
                                                new VariationSettings(AppHelper.createFontWeight(800))),
                                        new FontEntry(
                                                FontWeightLevel.black,
                                                new VariationSettings(AppHelper.createFontWeight(900)))
                                }));
    }
}

// Stand-in for MPAndroidChart (no registry reached here serves it): where a chart's legend stands and how its entries are spaced.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition { RIGHT_OF_CHART }

    private float yEntrySpace = 0f;
    private float xOffset = 5f;
    private float yOffset = 5f;

    /** The legend is drawn right of the chart, the one position offered here. */
    public void setPosition(LegendPosition position) {
    }

    /** Entries stand one under another right of the chart, so no space is set between them sideways. */
    public void setXEntrySpace(float space) {
    }

    /** Space between entries, in dp. */
    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }
}

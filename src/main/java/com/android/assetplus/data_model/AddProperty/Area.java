/*
 * Gson-mapped "area" section of FormFields, with nine measurement fields ranging from plot size to
 * carpet, built-up and super built-up area, each a FormFieldModel. Because FormFieldModel carries
 * a unit key and value alongside the inherited value, a measurement and its unit travel together
 * in one object. getUnitKey and getUnitValue return "" when the JSON left them out, while the
 * fields themselves are null when their key is absent.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("FieldCanBeLocal")
public class Area {

    @SerializedName("plot_area")
    @Expose
    public FormFieldModel plotArea;
    @SerializedName("corner_plot")
    @Expose
    public FormFieldModel cornerPlot;
    /**
     * This is mapped like the measurements, as a FormFieldModel. Nothing in this class computes
     * area from plot length and breadth, and no check ties those two fields to plotArea.
     */
    @SerializedName("area_calculator")
    @Expose
    public FormFieldModel areaCalculator;
    @SerializedName("carpet_area")
    @Expose
    public FormFieldModel carpetArea;
    @SerializedName("super_built")
    @Expose
    public FormFieldModel superBuilt;
    @SerializedName("plot_breadth")
    @Expose
    public FormFieldModel plotBreadth;
    @SerializedName("plot_length")
    @Expose
    public FormFieldModel plotLength;
    /**
     * This key has a capital A ("covered_Area"). Gson matches names case-sensitively, so JSON that
     * sends "covered_area" would leave coveredArea null.
     */
    @SerializedName("covered_Area")
    @Expose
    public FormFieldModel coveredArea;
    @SerializedName("built_up")
    @Expose
    public FormFieldModel builtUp;

    public FormFieldModel getPlotArea() {
        return plotArea;
    }

    public void setPlotArea(FormFieldModel plotArea) {
        this.plotArea = plotArea;
    }

    public FormFieldModel getCornerPlot() {
        return cornerPlot;
    }

    public void setCornerPlot(FormFieldModel cornerPlot) {
        this.cornerPlot = cornerPlot;
    }

    public FormFieldModel getAreaCalculator() {
        return areaCalculator;
    }

    public void setAreaCalculator(FormFieldModel areaCalculator) {
        this.areaCalculator = areaCalculator;
    }

    public FormFieldModel getCarpetArea() {
        return carpetArea;
    }

    public void setCarpetArea(FormFieldModel carpetArea) {
        this.carpetArea = carpetArea;
    }

    public FormFieldModel getSuperBuilt() {
        return superBuilt;
    }

    public void setSuperBuilt(FormFieldModel superBuilt) {
        this.superBuilt = superBuilt;
    }

    public FormFieldModel getPlotBreadth() {
        return plotBreadth;
    }

    public void setPlotBreadth(FormFieldModel plotBreadth) {
        this.plotBreadth = plotBreadth;
    }

    public FormFieldModel getPlotLength() {
        return plotLength;
    }

    public void setPlotLength(FormFieldModel plotLength) {
        this.plotLength = plotLength;
    }

    public FormFieldModel getCoveredArea() {
        return coveredArea;
    }

    public void setCoveredArea(FormFieldModel coveredArea) {
        this.coveredArea = coveredArea;
    }

    public FormFieldModel getBuiltUp() {
        return builtUp;
    }

    public void setBuiltUp(FormFieldModel builtUp) {
        this.builtUp = builtUp;
    }
}

/*
 * Holds one FormFieldModel per property-feature entry of a JSON object. Gson binds each public
 * field to the snake_case key in its @SerializedName, so Java names can differ from wire names;
 * for example, floor_no fills floorNo. Every field also has a plain getter and setter that read or
 * write it with no checks or defaults, so direct field access and accessor calls see the same
 * value. A key absent from the JSON leaves its field null, so callers must test for null before
 * using an entry.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor and then sets fields
 * reflectively. If a constructor with parameters were added and no no-argument one kept, Gson
 * would allocate the object without running any constructor or field initializer.
 */
public class PropertyFeatures {

@SerializedName("total_floors")
@Expose
public FormFieldModel totalFloors;
@SerializedName("allowed_floors")
@Expose
public FormFieldModel allowedFloors;
@SerializedName("floor_no")
@Expose
public FormFieldModel floorNo;
@SerializedName("road_facing")
@Expose
public FormFieldModel roadFacing;
@SerializedName("gated_colony")
@Expose
public FormFieldModel gatedColony;
@SerializedName("boundary_wall")
@Expose
public FormFieldModel boundaryWall;
@SerializedName("any_construction")
@Expose
public FormFieldModel anyConstruction;
@SerializedName("no_open_sides")
@Expose
public FormFieldModel noOpenSides;
@SerializedName("gas_connection")
@Expose
public FormFieldModel gasConnection;
@SerializedName("furnished_status")
@Expose
public FormFieldModel furnishedStatus;
@SerializedName("no_balconies")
@Expose
public FormFieldModel noBalconies;
@SerializedName("no_bed")
@Expose
public FormFieldModel noBed;
@SerializedName("dining_table")
@Expose
public FormFieldModel diningTable;
@SerializedName("sofa")
@Expose
public FormFieldModel sofa;
@SerializedName("wardrobe")
@Expose
public FormFieldModel wardrobe;
@SerializedName("no_tv")
@Expose
public FormFieldModel noTv;
@SerializedName("no_ac")
@Expose
public FormFieldModel noAc;
@SerializedName("microwave")
@Expose
public FormFieldModel microwave;
@SerializedName("fridge")
@Expose
public FormFieldModel fridge;
@SerializedName("washing_machine")
@Expose
public FormFieldModel washingMachine;
@SerializedName("no_bedrooms")
@Expose
public FormFieldModel noBedrooms;
@SerializedName("no_bathrooms")
@Expose
public FormFieldModel noBathrooms;
@SerializedName("personal_bathroom")
@Expose
public FormFieldModel personalBathroom;
@SerializedName("personal_kitchen")
@Expose
public FormFieldModel personalKitchen;
@SerializedName("personal_pantry")
@Expose
public FormFieldModel personalPantry;
@SerializedName("personal_washroom")
@Expose
public FormFieldModel personalWashroom;
/**
 * Like the other entries this is a single FormFieldModel, not a list, so under default Gson
 * binding the key must hold a JSON object. An array there makes parsing throw rather than leave
 * the field null.
 */
@SerializedName("sub_additional_features")
@Expose
public FormFieldModel subAdditionalFeatures;

/**
 * Each getter returns the field as stored, with no empty default, so it yields null whenever the
 * key was absent from the parsed JSON.
 */
public FormFieldModel getTotalFloors() {
return totalFloors;
}

/**
 * Each setter stores the reference it is given without copying. The caller and this object then
 * share the same FormFieldModel, and later changes made through either reference are seen by both.
 */
public void setTotalFloors(FormFieldModel totalFloors) {
this.totalFloors = totalFloors;
}

public FormFieldModel getAllowedFloors() {
return allowedFloors;
}

public void setAllowedFloors(FormFieldModel allowedFloors) {
this.allowedFloors = allowedFloors;
}

public FormFieldModel getFloorNo() {
return floorNo;
}

public void setFloorNo(FormFieldModel floorNo) {
this.floorNo = floorNo;
}

public FormFieldModel getRoadFacing() {
return roadFacing;
}

public void setRoadFacing(FormFieldModel roadFacing) {
this.roadFacing = roadFacing;
}

public FormFieldModel getGatedColony() {
return gatedColony;
}

public void setGatedColony(FormFieldModel gatedColony) {
this.gatedColony = gatedColony;
}

public FormFieldModel getBoundaryWall() {
return boundaryWall;
}

public void setBoundaryWall(FormFieldModel boundaryWall) {
this.boundaryWall = boundaryWall;
}

public FormFieldModel getAnyConstruction() {
return anyConstruction;
}

public void setAnyConstruction(FormFieldModel anyConstruction) {
this.anyConstruction = anyConstruction;
}

public FormFieldModel getNoOpenSides() {
return noOpenSides;
}

public void setNoOpenSides(FormFieldModel noOpenSides) {
this.noOpenSides = noOpenSides;
}

public FormFieldModel getGasConnection() {
return gasConnection;
}

public void setGasConnection(FormFieldModel gasConnection) {
this.gasConnection = gasConnection;
}

public FormFieldModel getFurnishedStatus() {
return furnishedStatus;
}

public void setFurnishedStatus(FormFieldModel furnishedStatus) {
this.furnishedStatus = furnishedStatus;
}

public FormFieldModel getNoBalconies() {
return noBalconies;
}

public void setNoBalconies(FormFieldModel noBalconies) {
this.noBalconies = noBalconies;
}

public FormFieldModel getNoBed() {
return noBed;
}

public void setNoBed(FormFieldModel noBed) {
this.noBed = noBed;
}

public FormFieldModel getDiningTable() {
return diningTable;
}

public void setDiningTable(FormFieldModel diningTable) {
this.diningTable = diningTable;
}

public FormFieldModel getSofa() {
return sofa;
}

public void setSofa(FormFieldModel sofa) {
this.sofa = sofa;
}

public FormFieldModel getWardrobe() {
return wardrobe;
}

public void setWardrobe(FormFieldModel wardrobe) {
this.wardrobe = wardrobe;
}

public FormFieldModel getNoTv() {
return noTv;
}

public void setNoTv(FormFieldModel noTv) {
this.noTv = noTv;
}

public FormFieldModel getNoAc() {
return noAc;
}

public void setNoAc(FormFieldModel noAc) {
this.noAc = noAc;
}

public FormFieldModel getMicrowave() {
return microwave;
}

public void setMicrowave(FormFieldModel microwave) {
this.microwave = microwave;
}

public FormFieldModel getFridge() {
return fridge;
}

public void setFridge(FormFieldModel fridge) {
this.fridge = fridge;
}

public FormFieldModel getWashingMachine() {
return washingMachine;
}

public void setWashingMachine(FormFieldModel washingMachine) {
this.washingMachine = washingMachine;
}

public FormFieldModel getNoBedrooms() {
return noBedrooms;
}

public void setNoBedrooms(FormFieldModel noBedrooms) {
this.noBedrooms = noBedrooms;
}

public FormFieldModel getNoBathrooms() {
return noBathrooms;
}

public void setNoBathrooms(FormFieldModel noBathrooms) {
this.noBathrooms = noBathrooms;
}

public FormFieldModel getPersonalBathroom() {
return personalBathroom;
}

public void setPersonalBathroom(FormFieldModel personalBathroom) {
this.personalBathroom = personalBathroom;
}

public FormFieldModel getPersonalKitchen() {
return personalKitchen;
}

public void setPersonalKitchen(FormFieldModel personalKitchen) {
this.personalKitchen = personalKitchen;
}

public FormFieldModel getPersonalPantry() {
return personalPantry;
}

public void setPersonalPantry(FormFieldModel personalPantry) {
this.personalPantry = personalPantry;
}

public FormFieldModel getPersonalWashroom() {
return personalWashroom;
}

public void setPersonalWashroom(FormFieldModel personalWashroom) {
this.personalWashroom = personalWashroom;
}

public FormFieldModel getSubAdditionalFeatures() {
return subAdditionalFeatures;
}

/**
 * Passing null clears the entry. Under Gson's default settings, which do not serialize nulls, the
 * sub_additional_features key is then omitted from the output.
 */
public void setSubAdditionalFeatures(FormFieldModel subAdditionalFeatures) {
this.subAdditionalFeatures = subAdditionalFeatures;
}

}

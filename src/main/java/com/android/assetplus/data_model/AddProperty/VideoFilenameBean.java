/*
 * Declares a type with no fields, so Gson binds no data into an instance.
 */
package com.android.assetplus.data_model.AddProperty;

public class VideoFilenameBean {
}

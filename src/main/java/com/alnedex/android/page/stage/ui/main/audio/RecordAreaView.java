/*
 * Declares an empty class with no fields, constructors or behaviour.
 */
package com.alnedex.android.page.stage.ui.main.audio;

public class RecordAreaView {
}

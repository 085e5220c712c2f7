/*
 * Stand-in for the colour picker library, which is not served here: only the wheel types that
 * the callers name. The picker itself is ColorPickerDialogBuilder's.
 */
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}

// Stand-in for Material's bottom sheet behaviour: keeps the sheet's state and whether it can be dragged.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public int state;
    public boolean K = true;

    public void E(int state) {
        this.state = state;
    }
}

/*
 * Unless the game is already installed, shows the tutorial layout in a bottom sheet that opens
 * expanded, then wires its legacy_install button to InstallClickListener.
 */
package launcher;

import com.norlatro.launcher.R;
import com.norlatro.launcher.activities.MainActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import globals.AppState;

public final class TutorialDialogTask implements Runnable {
    @Override
    public final void run() {
        if (AppState.gameInstalled.booleanValue()) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(MainActivity.instance);
        dialog.setContentView(R.layout.tutorial_dialog);
        if (dialog.t == null) {
            dialog.i();
        }
        dialog.t.E(BottomSheetBehavior.STATE_EXPANDED);
        if (dialog.t == null) {
            dialog.i();
        }
        dialog.t.K = false;
        // With cancelable off, a back press or a tap outside the sheet does not dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        // Tapping this button starts the install flow and the polling that later swaps the panels.
        dialog.findViewById(R.id.legacy_install).setOnClickListener(new InstallClickListener());
    }
}

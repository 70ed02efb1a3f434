/*
 * Click handler that opens the activity's contact dialog with argument 1, where
 * ShowSecondTabListener passes 2.
 */
package launcher;

import android.view.View;

import com.norlatro.launcher.activities.MainActivity;

public final class ShowFirstTabListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.showContactDialog(1);
    }

    public ShowFirstTabListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

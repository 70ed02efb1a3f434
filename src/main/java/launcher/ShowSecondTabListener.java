/*
 * Click handler that opens the activity's contact dialog with argument 2, where
 * ShowFirstTabListener passes 1.
 */
package launcher;

import android.view.View;

import com.norlatro.launcher.activities.MainActivity;

public final class ShowSecondTabListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.showContactDialog(2);
    }

    public ShowSecondTabListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

package launcher;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlatro.launcher.activities.MainActivity;

public final class UpdateLabelsTask implements Runnable {
    public final String title;
    public final String subtitle;
    public final int width;

    @Override
    public final void run() {
        MainActivity.downloadSpeedText.setText(this.title);
        MainActivity.downloadPercentText.setText(this.subtitle);
        // The indicator width is twice the given value, and it fills the height. For example, 50
        // gives 100 pixels.
        MainActivity.downloadIndicator.setLayoutParams(new FrameLayout.LayoutParams(this.width * 2, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Width comes first here, although the fields list it last.
     */
    public UpdateLabelsTask(int width, String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.width = width;
    }
}

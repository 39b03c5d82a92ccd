package transition;

import android.view.View;

// Something that views can be put on and taken off again.
public interface ViewOverlayHost {
    void add(View view);

    void remove(View view);
}

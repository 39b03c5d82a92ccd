package transition;

import android.view.View;

// Something that views can be put on and taken off again.
public interface Named {
    void add(View view);

    void remove(View view);
}

package unnamed;

import android.view.Window;
import android.widget.Toolbar;

/**
 * A toolbar with its title and the window callback that its navigation click reaches.
 */
public final class ToolbarWrapper {
    /**
     * Public mutable fields; nothing here keeps them consistent with the toolbar.
     */
    public Toolbar toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean callbackEnabled;
}

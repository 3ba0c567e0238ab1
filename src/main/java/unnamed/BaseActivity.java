package unnamed;

import android.app.Activity;

/**
 * The activity base that MainActivity extends.
 */
public class BaseActivity extends Activity {
}

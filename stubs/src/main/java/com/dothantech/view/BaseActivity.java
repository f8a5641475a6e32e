// Stand-in for the Dothantech SDK runtime (com.dothantech.view, not served by Maven Central): the SDK's own base
// activity, which the printer driver asks for permissions through when it is given one.
package com.dothantech.view;

import android.app.Activity;

/** Base activity of the SDK's own screens. */
public class BaseActivity extends Activity {
}

// Stand-in for the obfuscated support library's FragmentActivity (android.support.v4.b.i): the
// platform's Activity, which hosts android.app.Fragment and <fragment> elements itself.
package android.support.v4.b;

import android.app.Activity;

public class i extends Activity {
}

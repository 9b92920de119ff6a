// Stand-in for the app protector's Application base class, which can't be had: a plain
// Application that checks nothing and changes nothing the app reads.
package unnamed;

import android.app.Application;

public class TheeInvisibleMan extends Application {

    public TheeInvisibleMan(int mode) {
        super();
    }
}

// Stand-in for the Facebook SDK's CallbackManager: no login screen is started here, so no activity result is Facebook's.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** @return true if the result belonged to a Facebook request */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}

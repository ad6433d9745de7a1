// Stand-in for the UMP consent update failure listener.
package consent;

import app.util.ConsentError;

public interface ConsentListener {
    void onConsentUpdate(ConsentError error);
}

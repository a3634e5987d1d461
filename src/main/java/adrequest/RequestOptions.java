package adrequest;

import android.os.Bundle;

import java.util.HashSet;

/**
 * The options of an ad request: extras per ad network and the test device ids.
 */
public final class RequestOptions {
    public final Bundle networkExtras = new Bundle();
    public final HashSet<String> deviceIds = new HashSet<>();
}

/*
 * Supplies one boolean setting through a shared singleton. Each get call reads the value from a
 * measurement flag holder.
 */
package app.util;

import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.o8_2;

import java.util.List;

public final class FlagProvider implements FlagSupplier {
    public static final FlagProvider INSTANCE;

    static {
        INSTANCE = new FlagProvider();
    }

    @Override
    public final Object get() {
        final List flags = FlagRegistry.FLAGS;
        ((o8_2) (n8_2) m8_2.A.m.zza_2()).getClass();
        // The stored Boolean is unboxed here and boxed again by the Object return type.
        return ((Boolean) o8_2.a.b()).booleanValue();
    }
}

// Stand-in for a Play services measurement internal (com.google.android.gms.internal.measurement, not
// served): the shared holder A whose supplier m hands out the flag group.
package com.google.android.gms.internal.measurement;

public final class m8_2 {
    public static final m8_2 A = new m8_2();
    public final Supplier m = new Supplier();

    public static final class Supplier {
        public Object zza_2() {
            return o8_2.a;
        }
    }
}

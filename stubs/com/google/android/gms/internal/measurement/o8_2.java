// Stand-in for a Play services measurement internal (com.google.android.gms.internal.measurement, not
// served): a flag group and its boolean flag `a`, which answers its default, false.
package com.google.android.gms.internal.measurement;

public final class o8_2 implements n8_2 {
    public static final o8_2 a = new o8_2();

    public Object b() {
        return Boolean.FALSE;
    }
}

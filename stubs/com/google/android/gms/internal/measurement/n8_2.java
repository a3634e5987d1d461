// Stand-in for a Play services measurement internal (com.google.android.gms.internal.measurement, not
// served): the type of a group of measurement flags.
package com.google.android.gms.internal.measurement;

public interface n8_2 {
}

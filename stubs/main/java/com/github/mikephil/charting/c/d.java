// Stand-in for MPAndroidChart's Highlight, as the app names it (com.github.mikephil.charting.c.d): the type of the
// highlighted point that a value-selected listener receives; the plain chart highlights nothing.
package com.github.mikephil.charting.c;

public class d {
}

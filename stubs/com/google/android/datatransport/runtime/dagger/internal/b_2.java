/* Stand-in for the Play services provider: hands out one value on request. */
package com.google.android.datatransport.runtime.dagger.internal;

public interface b_2 {
    Object get();
}
